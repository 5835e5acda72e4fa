package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class AreaList {
    private String code;
    private String name;
    private String districtcode;
    private String citycode;

    public AreaList(String code, String name, String districtcode, String citycode) {
        this.code = code;
        this.name = name;
        this.districtcode = districtcode;
        this.citycode = citycode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public String getCitycode() {
        return citycode;
    }
}
