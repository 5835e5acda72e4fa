/*
 * One bill cycle in the history list. It holds the cycle's dates, opening and closing balances,
 * totals, counts and limits.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * 历史账单查询 列表
 */

public class HistoryBillBean implements Serializable {


    /**
     * Cycle identity and its date range; the related due date follows.
     */
    public String cycleNo;
    public String cycleDate;
    public String startDate;
    public String endDate;
    public String paymentDueDate;

    /**
     * Opening and closing figures of the cycle.
     */
    public String openBalance;
    public String openDueDate;
    public String totalGraceDebitAmt;
    public String totalGraceCreditAmt;
    public String closingMinPayment;
    public String closePastDueAmt;
    public String totalCycleAmt;
    public String closeBalance;

    /**
     * Totals, counts and limits for the cycle. Every field is a String, so amounts and counts must
     * be parsed before any arithmetic.
     */
    public String openTotalDue;
    public String totalDebitAmt;
    public String noDebits;
    public String taotalGraceAmt;
    public String currencyCode;
    public String totalCreditAmt;
    public String noCredits;
    public String autoPaymentAmt;
    public String closeTotalDue;
    public String creditLimit;
    public String availableBalance;
    public String noTxns;

    public String accountId;
}
