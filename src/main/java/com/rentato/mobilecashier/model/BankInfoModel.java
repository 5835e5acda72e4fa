package com.rentato.mobilecashier.model;

import org.json.JSONObject;

/**
 * 银行信息: bank code and name, logo, card type ("DC" debit, "CC" credit, or both) and its name.
 */
public class BankInfoModel {
    private String bankCode;
    private String bankName;
    private String icon;
    private String cardType;
    private String cardTypeName;

    public BankInfoModel(JSONObject object) {
        if (object != null) {
            bankCode = object.optString("bankCode");
            bankName = object.optString("bankName");
            icon = object.optString("icon");
            cardType = object.optString("cardType");
            cardTypeName = object.optString("cardTypeName");
        }
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }
}
