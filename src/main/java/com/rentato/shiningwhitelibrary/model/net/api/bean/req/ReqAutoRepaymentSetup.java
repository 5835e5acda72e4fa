/*
 * Form fields for the auto-repayment setting. The one-argument constructor sets only the on/off
 * flag, leaving the card fields null; the five-argument one adds the holder and card.
 * autoPaymentType stays FULL unless changed after construction.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqAutoRepaymentSetup {
    //    需授权accessToken
//    公共必填
    public String accessToken = UserManager.getToken();
    //是否开启自动还款
    public boolean openFlag;
    //    自动还款卡号
    public String holderName;
    public String holderIdNo;
    public String cardNo;
    public String bankCode;
    public String autoPaymentType = "FULL";

    public ReqAutoRepaymentSetup(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public ReqAutoRepaymentSetup(boolean openFlag, String holderName, String holderIdNo, String cardNo, String bankCode) {
        this.openFlag = openFlag;
        this.holderName = holderName;
        this.holderIdNo = holderIdNo;
        this.cardNo = cardNo;
        this.bankCode = bankCode;
    }
}
