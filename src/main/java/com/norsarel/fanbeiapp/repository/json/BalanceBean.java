package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class BalanceBean {
    private String balanceAvailable;

    public String getBalanceAvailable() {
        return balanceAvailable;
    }
}
