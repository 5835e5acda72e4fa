/*
 * One bound card: its number, bank and card type, with a separate display value for the type.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * @Description 备用还款 银行卡 信息
 */
public class RespBindCardInfoBean implements Serializable {

    public String cardNo;
    public String bankCode;
    public String bankName;
    public String cardType;
    public String cardTypeVal;
}
