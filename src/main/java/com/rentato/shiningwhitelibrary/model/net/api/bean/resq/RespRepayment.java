/*
 * Holds a repayment response: token, time, trade identifiers, amount and currency as strings, plus
 * a nested BankHttpForm giving the address, method and inputs for a bank form submission.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankHttpForm;

/**
 * 还款返回bean
 */
public class RespRepayment {

    public String accessToken;
    public String responseTime;
    public String tradeNo;
    public String tradeStatus;      /*交易状态*/
    public String tradeCurrency;    /*交易币种*/
    public String tradeAmount;      /*交易金额*/
    public BankHttpForm httpForm;   /*银行表单*/
}
