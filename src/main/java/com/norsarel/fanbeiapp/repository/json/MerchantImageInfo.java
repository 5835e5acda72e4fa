package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;

@Keep
public class MerchantImageInfo implements Serializable {
    private String merchantno;
    private String imageurl;

    public String getMerchantno() {
        return merchantno;
    }

    public String getImageurl() {
        return imageurl;
    }
}
