/*
 * Holds the tradeNo returned for a bank-card binding request.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespBindBankCard {
    //--银行卡信息确认流水号
    public String tradeNo;
}
