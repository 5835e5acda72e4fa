package com.rentato.mobilecashier.model;

import org.json.JSONObject;

/**
 * One bank in the choose-bank list: a bank with its theme colour; flag marks the one the user
 * picked.
 */
public class BankInfoListItem extends BankInfoModel {
    private String backgroundColor;
    private boolean flag;

    public BankInfoListItem(JSONObject object) {
        super(object);
        backgroundColor = object.optString("backgroundColor");
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
