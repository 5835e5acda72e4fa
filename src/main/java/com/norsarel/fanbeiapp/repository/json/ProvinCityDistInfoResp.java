package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class ProvinCityDistInfoResp {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String version;
        private List<DistrictsBean> districts;

        public String getVersion() {
            return version;
        }

        public List<DistrictsBean> getDistricts() {
            return districts;
        }
    }
}
