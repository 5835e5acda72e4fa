package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class MerchantInfoResp {
    private String page;
    private String headMerchant;
    private List<MerchantInfoEntiy> merchantList;

    public String getPage() {
        return page;
    }

    public String getHeadMerchant() {
        return headMerchant;
    }

    public List<MerchantInfoEntiy> getMerchantList() {
        return merchantList;
    }
}
