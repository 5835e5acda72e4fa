/*
 * Agreement query fields: the channel, Android's "11" unless passed to the second constructor, and
 * the user token.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqAgreementInfo {
    //    需授权accessToken
    //获取协议信息
//    公共必填
    public String channel = ReqConstance.Channel.Android.getVal();
    public String accessToken = UserManager.getToken();

    public ReqAgreementInfo() {
    }
    public ReqAgreementInfo(String channel) {
        this.channel = channel;
    }

}
