package com.rentato.mobilecashier.model;

import org.json.JSONException;

/**
 * 身份验证结果: the mobile the SMS code went to.
 */
public class IdVerifyModel extends BeanResultModel {
    private String holderMobile;

    public IdVerifyModel(String source) throws JSONException {
        super(source);
        if (getJsonObject() != null) {
            holderMobile = getJsonObject().optString("holderMobile");
        }
    }

    public String getHolderMobile() {
        return holderMobile;
    }
}
