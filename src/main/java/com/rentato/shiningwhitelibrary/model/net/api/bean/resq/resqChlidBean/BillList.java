/*
 * Holds one bill cycle's figures as strings, so amounts, counts and dates must be parsed before
 * any arithmetic or comparison. It implements Serializable so a bill can be passed whole, for
 * example as an Intent extra. Every field is a String, so it serializes with no extra work.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.io.Serializable;

/**
 * 账单
 */
public class BillList implements Serializable {
    /**
     * A string, not a boolean, so check its text rather than its truth.
     */
    public String noData;
    public String year;
    public String cycleNo;
    public String accountId;
    public String cycleDate;
    public String startDate;
    public String endDate;
    public String paymentDueDate;
    public String installmentFlag;
    public String currencyCode;
    public String openBalance;
    public String closeBalance;
    public String totalDebitAmt;
    public String noDebits;
    public String totalCreditAmt;
    public String noCredits;
    public String availableBalance;
    public String creditLimit;
    public String noTxns;
    public String autoPaymentAmt;
    public String openTotalDue;
    public String closeTotalDue;
    public String closePastDueAmt;
    public String closingMinPayment;
    public String openDueDate;
    public String totalCycleAmt;
    public String totalGraceAmt;
    public String totalGraceDebitAmt;
    public String totalGraceCreditAmt;

}
