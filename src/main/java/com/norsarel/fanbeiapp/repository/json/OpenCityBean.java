package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import com.norsarel.fanbeiapp.module.search.adapter.Indexable;

@Keep
public class OpenCityBean implements Indexable {
    private int id;
    private String code;
    private String name;
    private String areaName;
    private String type;
    private int open;
    private String createdTime;
    private String modifiedTime;
    private String sortLetters;

    public OpenCityBean() {
    }

    public OpenCityBean(int id, String code, String name, String areaName, String type, int open, String createdTime, String modifiedTime) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.areaName = areaName;
        this.type = type;
        this.open = open;
        this.createdTime = createdTime;
        this.modifiedTime = modifiedTime;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOpen() {
        return open;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }
}
