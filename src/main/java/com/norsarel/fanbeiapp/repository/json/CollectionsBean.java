package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.util.List;

@Keep
public class CollectionsBean {
    private List<MerchantInfoEntiy> merchant;

    public List<MerchantInfoEntiy> getMerchant() {
        return merchant;
    }
}
