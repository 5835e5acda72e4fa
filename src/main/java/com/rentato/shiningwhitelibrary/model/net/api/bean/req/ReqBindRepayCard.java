/*
 * Fields for binding a repayment card in one step. The constructor takes id number, name, card
 * number, bank code and mobile in that order, and the token is read at construction. There is no
 * card type field, unlike ReqBindBankCard.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

// 绑定还款卡
// 公共必填
public class ReqBindRepayCard {
    public String accessToken = UserManager.getToken();
    public String holderIdNo;
    public String holderName;
    public String cardNo;
    public String bankCode; // 中国银行BOC，农业银行ABC，工商银行ICBC，建设银行CCB，交通银行BCM，招商银行CMB，邮储银行PSBC，中信银行CITIC，光大银行CEB，民生银行CMBC，平安银行PAB，兴业银行CIB，浦发银行SPDB，广发银行CGB
    public String holderMobile;

    public ReqBindRepayCard( String holderIdNo, String holderName, String cardNo, String bankCode, String holderMobile) {
        this.holderIdNo = holderIdNo;
        this.holderName = holderName;
        this.cardNo = cardNo;
        this.bankCode = bankCode;
        this.holderMobile = holderMobile;
    }
}
