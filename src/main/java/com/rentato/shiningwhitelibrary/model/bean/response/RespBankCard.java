/*
 * Bank card details: bank code and name, card number, and the holder's ID number, mobile number
 * and name.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * @Description 添加信用卡备用还款 发送短信
 */
public class RespBankCard implements Serializable {

    public String bankCode;
    public String bankName;
    public String cardNo;
    public String holderIdNo;
    public String holderMobile;
    public String holderName;
}
