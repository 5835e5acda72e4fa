package com.rentato.mobilecashier.model;

import org.json.JSONException;

/**
 * 密码支付结果: the Alipay page url, the third-party pay parameters, and the tries left after a
 * wrong password.
 */
public class PasswordPayModel extends BeanResultModel {
    private String submitUrl;
    private String leftNum;
    private ExternalPayModel externalPayModel;

    public PasswordPayModel(String source) throws JSONException {
        super(source);
        if (getJsonObject() != null) {
            submitUrl = getJsonObject().optString("submitUrl");
            leftNum = getJsonObject().optString("leftNum");
            if (getJsonObject().optJSONObject("externalPayModel") != null) {
                externalPayModel = new ExternalPayModel(getJsonObject().optJSONObject("externalPayModel"));
            }
        }
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public ExternalPayModel getExternalPayModel() {
        return externalPayModel;
    }
}
