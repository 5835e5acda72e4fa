package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class DistrictList {
    private String code;
    private String name;
    private String citycode;
    private List<AreaList> areaList;

    public DistrictList(String code, String name, String citycode, List<AreaList> areaList) {
        this.code = code;
        this.name = name;
        this.citycode = citycode;
        this.areaList = areaList;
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

    public List<AreaList> getAreaList() {
        return areaList;
    }
}
