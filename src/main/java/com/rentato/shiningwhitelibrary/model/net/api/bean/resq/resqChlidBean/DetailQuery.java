/*
 * Holds one transaction record. Every field except autoPaymentFlag is a String, so amounts, dates
 * and times need parsing before use. It is Serializable, and all field types are serializable, so
 * a record can be handed between components.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.io.Serializable;

/**
 * 交易查询
 */
public class DetailQuery implements Serializable {
    public String title;
    public String debitCreditFlag;
    public String year;
    public String cycleNo;
    public String accountId;
    public String txnDate;
    public String orderNo;
    public String txnTime;
    public String txnAmount;
    public String postingAmount;
    public String currencyCode;
    public String paymentMethod;
    public String termNo;
    public String txnType;
    public String txnCode;
    public String txnDesc;
    public String descText;
    public String subtitle;
    public String detailType;
    public String genFeeAmount;
    public String txnId;
    public String merchantName;
    public String iouId;
    public String termInfo;
    /**
     * This primitive boolean defaults to false when not set, unlike the string fields, which stay
     * null.
     */
    public boolean autoPaymentFlag;
}
