/*
 * Confirmation request that sends the tradeNo from the earlier step, with the verification code
 * and an address, plus the token read at creation.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

/**
 * 手机号发送验证码后，绑定手机号
 */
public class ReqRegisterBaiHuaHuaAck {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证
    public String tradeNo;
    public String verifyCode;//---验证码
    public String address;//---地址


    public ReqRegisterBaiHuaHuaAck() {
    }

    public ReqRegisterBaiHuaHuaAck(String tradeNo, String verifyCode, String address) {
        this.tradeNo = tradeNo;
        this.verifyCode = verifyCode;
        this.address = address;
    }



}
