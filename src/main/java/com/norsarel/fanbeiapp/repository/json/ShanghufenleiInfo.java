package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class ShanghufenleiInfo {
    private String categoryno;
    private String name;
    private String parentno;
    private String hot;
    private String status;

    public ShanghufenleiInfo(String categoryno, String name, String parentno, String hot, String status) {
        this.categoryno = categoryno;
        this.name = name;
        this.parentno = parentno;
        this.hot = hot;
        this.status = status;
    }

    public String getCategoryno() {
        return categoryno;
    }

    public String getName() {
        return name;
    }

    public String getParentno() {
        return parentno;
    }

    public String getHot() {
        return hot;
    }

    public String getStatus() {
        return status;
    }
}
