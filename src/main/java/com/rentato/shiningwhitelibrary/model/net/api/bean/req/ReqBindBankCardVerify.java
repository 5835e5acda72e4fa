/*
 * Confirmation step after a card binding: the tradeNo from the bind call and the verification
 * code, with the token filled at construction.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

// 绑定银行卡验证码confirm，绑定还款卡 验证码confirm
// 公共必填
public class ReqBindBankCardVerify {
    public String accessToken = UserManager.getToken();
    public String tradeNo; // 绑定银行卡,绑定还款卡返回参数中会出现此参数
    public String verifyCode;

    public ReqBindBankCardVerify() {
    }

    public ReqBindBankCardVerify(String tradeNo, String verifyCode) {
        this.tradeNo = tradeNo;
        this.verifyCode = verifyCode;
    }
}
