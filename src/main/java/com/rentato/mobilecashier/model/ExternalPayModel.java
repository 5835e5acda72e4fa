package com.rentato.mobilecashier.model;

import org.json.JSONObject;

/**
 * 第三方支付参数: the WeChat pay request fields and the Alipay order string with its signature.
 */
public class ExternalPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packageW;
    private String sign;
    private String orderinfo;
    private String sign_type;

    public ExternalPayModel(JSONObject object) {
        appid = object.optString("appid");
        partnerid = object.optString("partnerid");
        prepayid = object.optString("prepayid");
        noncestr = object.optString("noncestr");
        timestamp = object.optString("timestamp");
        packageW = object.optString("package");
        sign = object.optString("sign");
        orderinfo = object.optString("orderinfo");
        sign_type = object.optString("sign_type");
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageW() {
        return packageW;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderinfo() {
        return orderinfo;
    }

    public String getSign_type() {
        return sign_type;
    }
}
