package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;
import java.util.List;

@Keep
public class MerchantDetailResp implements Serializable {
    private String attention;
    private MerchantInfoEntiy merchant;
    private List<PeriodsInfo> periods;
    private List<PriedListBean> priedList;
    private List<PackageListBean> packageLists;

    public String getAttention() {
        return attention;
    }

    public MerchantInfoEntiy getMerchant() {
        return merchant;
    }

    public List<PeriodsInfo> getPeriods() {
        return periods;
    }

    public List<PriedListBean> getPriedList() {
        return priedList;
    }

    public List<PackageListBean> getPackageLists() {
        return packageLists;
    }
}
