package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class SuggestResp {
    private List<SuggestInfo> list;

    public List<SuggestInfo> getList() {
        return list;
    }
}
