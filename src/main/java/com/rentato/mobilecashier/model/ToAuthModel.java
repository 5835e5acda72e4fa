package com.rentato.mobilecashier.model;

import org.json.JSONException;

/**
 * 预授权结果: the holder's name and ID number on file, in full and masked for the page.
 */
public class ToAuthModel extends BeanResultModel {
    private String holderName;
    private String holderNameForPage;
    private String holderIdNo;
    private String holderIdNoForPage;

    public ToAuthModel(String source) throws JSONException {
        super(source);
        if (getJsonObject() != null) {
            holderName = getJsonObject().optString("holderName");
            holderNameForPage = getJsonObject().optString("holderNameForPage");
            holderIdNo = getJsonObject().optString("holderIdNo");
            holderIdNoForPage = getJsonObject().optString("holderIdNoForPage");
        }
    }

    public String getHolderName() {
        return holderName;
    }

    public String getHolderNameForPage() {
        return holderNameForPage;
    }

    public String getHolderIdNo() {
        return holderIdNo;
    }

    public String getHolderIdNoForPage() {
        return holderIdNoForPage;
    }
}
