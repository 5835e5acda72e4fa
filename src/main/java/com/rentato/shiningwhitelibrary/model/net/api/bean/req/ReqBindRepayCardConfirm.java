/*
 * Confirms a repayment card binding with that call's tradeNo and the verification code; the token
 * is preset.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

// 绑定银行卡confirm，绑定还款卡 confirm
// 公共必填
public class ReqBindRepayCardConfirm {
    public String accessToken = UserManager.getToken();
    public String tradeNo; // 绑定还款卡返回参数中会出现此参数
    public String verifyCode;


}
