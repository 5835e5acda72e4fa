package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class ShangquanResp {
    private List<CdaList> cdaList;

    public List<CdaList> getCdaList() {
        return cdaList;
    }
}
