package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class DistrictsBean {
    private String code;
    private String name;
    private String citycode;
    private String areaList;
    private String cityName;

    public DistrictsBean(String code, String name, String citycode, String areaList, String cityName) {
        this.code = code;
        this.name = name;
        this.citycode = citycode;
        this.areaList = areaList;
        this.cityName = cityName;
    }

    public DistrictsBean() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getAreaList() {
        return areaList;
    }

    public String getCityName() {
        return cityName;
    }
}
