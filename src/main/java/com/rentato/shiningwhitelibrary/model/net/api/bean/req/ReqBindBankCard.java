/*
 * Fields for binding a bank card or repayment card; only the token is preset. Card type and bank
 * code take the codes listed in ReqConstance's CardType and BankCode enums.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

import java.io.Serializable;

// 绑定银行卡，绑定还款卡
// 公共必填
public class ReqBindBankCard implements Serializable {
    public String accessToken = UserManager.getToken();
    public String holderIdNo;
    public String holderName;
    public String cardType; // 借记卡DC，贷记卡CC
    public String cardNo;
    public String bankCode; // 中国银行BOC，农业银行ABC，工商银行ICBC，建设银行CCB，交通银行BCM，招商银行CMB，邮储银行PSBC，中信银行CITIC，光大银行CEB，民生银行CMBC，平安银行PAB，兴业银行CIB，浦发银行SPDB，广发银行CGB
    public String holderMobile;

}
