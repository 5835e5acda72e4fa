/*
 * One transaction line within a bill cycle, linked to the cycle by cycleNo. Every field is a
 * String.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

public class HistoryBillDetailBean implements Serializable {

    public String cycleNo;
    public String txnId;
    public String txnDate;
    public String txnTime;
    public String termNo;
    public String txnType;
    public String txnDesc;
    /**
     * Amounts arrive as text; parse them before summing.
     */
    public String txnAmount;
    public String postingAmount;
    public String genFeeAmount;
    /**
     * The debit or credit direction is carried here, separate from the amount fields.
     */
    public String debitCreditFlag;
    public String paymentMethod;
    public String merchantName;
    public String orderNo;
    public String descText;
    public String txnTypeVal;
    public String txnCode;
    public String iouId;
}
