package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class OpenCitysInfoResp {
    private String citySvitch;
    private List<OpenCityBean> sites;

    public String getCitySvitch() {
        return citySvitch;
    }

    public List<OpenCityBean> getSites() {
        return sites;
    }
}
