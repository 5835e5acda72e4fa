package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class ShanghufenleiResp {
    private List<ShanghufenleiInfo> categoryList;

    public List<ShanghufenleiInfo> getCategoryList() {
        return categoryList;
    }
}
