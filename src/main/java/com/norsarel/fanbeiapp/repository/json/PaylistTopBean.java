package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class PaylistTopBean {
    private String payAmt;
    private String discountAmt;

    public String getPayAmt() {
        return payAmt;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }
}
