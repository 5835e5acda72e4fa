/*
 * Holds a bound card's number, bank, holder and logo details; the repayment flag is also stored as
 * a string.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 已绑定的卡
 */
public class BindedCardInfo {

    public String cardNo;
    public String bankCode;
    public String bankName;
    public String cardType;     /*卡类型*/
    public String holderName;
    public String holderIdNo;   /*身份证*/
    public String bankBigLogo;
    public String bankSmallLogo;
    public String repayFlag;    /*是否可还款*/
}
