package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class CdaList {
    private List<DistrictList> districtList;

    public List<DistrictList> getDistrictList() {
        return districtList;
    }
}
