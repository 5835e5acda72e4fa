/*
 * Form for requesting a token, so unlike the other beans it has no accessToken field. The zero-
 * and one-argument constructors preset the Android channel and AppConstant's organization number;
 * the zero-argument one leaves encryptData null. The three-argument constructor takes all values
 * as given.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;

// V2 令牌获取
public class ReqGenerateAccessToken {
    public String channel;
    public String organizationNo;
    public String encryptData;

    public ReqGenerateAccessToken() {
        this.channel = ReqConstance.Channel.Android.getVal();
        this.organizationNo = AppConstant.OrganizationNo;
    }

    public ReqGenerateAccessToken(String encryptData) {
        this.channel = ReqConstance.Channel.Android.getVal();
        this.organizationNo = AppConstant.OrganizationNo;
        this.encryptData = encryptData;
    }

    public ReqGenerateAccessToken(String channel, String organizationNo, String encryptData) {
        this.channel = channel;
        this.organizationNo = organizationNo;
        this.encryptData = encryptData;
    }
}
