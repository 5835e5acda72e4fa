/*
 * Customer account summary: response code and description, customer identifiers, limits, rates,
 * balances, delinquency state, and current and previous cycle dates. Numeric fields use boxed
 * types that may be null. Rates and dates that come as text stay String.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * 查询客户基本信息返回值
 */
public class RespQueryBaseInfo implements Serializable {


    public String responseCode;
    public String responseDesc;
    public String customerNo;
    public String userNo;
    public String responseTime;
    /**
     * Boxed Double; a missing value stays null, and unboxing null throws NullPointerException.
     */
    public Double creditLimit;
    public Double dlqFeeRate;
    public Double interestRate;
    /**
     * Unlike the other rates this is a String, so it needs parsing before it can be used in
     * arithmetic.
     */
    public String txnFeeRate;
    public String interestFreeDays;
    /**
     * Boxed Integer; check for null before comparing or unboxing.
     */
    public Integer toRepayDays;
    public Double availableLimit;
    public Double currentBalance;
    public String openFlag;
    /**
     * Boxed Integer like dlqDays below, so both may be null.
     */
    public Integer dlqFlag;
    public Integer dlqDays;
    public String currCycleNo;
    public String cycleDate;
    /**
     * 上一期 账单 开始日期
     */
    public String lastCycleStartDate;
    /**
     * 上一期 账单 结束日期
     */
    public String lastCycleEndDate;
    public String currDueDate;
    public Double openBalance;
    /**
     * 当前账单 开始日期
     */
    public String cycleStartDate;
    /**
     * 当前账单 结束日期
     */
    public String cycleEndDate;
    /**
     * 最近一期 账单 还款日期
     */
    public String nextPaymentDueDate;
    public Double noIouReceipts;
    public Double totalCreditAmt;
    public Double outAccount;
    public String consumeFlag;
    public Double minPaymentAmt;
}
