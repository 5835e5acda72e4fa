/*
 * Holds one trial calculation option as strings: term count, fee rate and fee amounts, minimums,
 * the per-bill amount, the result and the calculation-method fields. It also holds a nested list
 * of InstallmentPlanDTO.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.util.List;

/**
 * 试算分期列表
 */
public class TrialCalcDetail {

    public String terms;
    public String txnFeeRate;
    public String txnFeeAmount;
    public String waivedTxnFee;
    public String minFeeAmt;
    public String discountFeeAmt;
    public String minInstallmentAmt;
    public String eachBillAmt;
    public String trailCalcResult;
    public String txnAmount;

    public String remAdjustMethod;
    public String feeCalcMethod;
    public String intCalcMethod;
    public String amtCalcMethod;
    public String serviceFeeCode;
    public String serviceFeeAmount;

    /**
     * Starts null, so check it before iterating.
     */
    public List<InstallmentPlanDTO> installmentPlans;
}
