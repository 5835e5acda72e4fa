/*
 * Holds one installment statement: order, plan and statement identifiers, term counts, amounts,
 * fees, cycle numbers and dates, all as strings, plus a nested list of InstallmentPlanDTO. Unlike
 * InstallmentPlanDTO and IouReceiptDTO, it does not implement Serializable, so it cannot be put
 * into an Intent or Bundle as a Serializable. Amount fields must be parsed before they are summed
 * or compared.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.util.List;

/**
 * 分期账单
 */
public class StatementInstallmentDTO{
    public String orderNo;
    public String planId;
    public String statementId;
    public String accountId;
    public String installmentTerms;
    public String installmentTime;
    public String installmentAmount;
    public String outstandingAmount;
    public String outstandingTerms;
    public String shouldRepayAmount;
    public String prepayAmount;
    public String serviceFeeCode;
    public String serviceFeeAmount;
    public String shouldRepayFeeAmount;
    public String refundServiceFeeAmount;
    public String refundFeeAmount;
    public String cycleNo;
    public String installmentDate;
    public String feeRate;
    public String firstTermAmount;
    public String fixedTermAmount;
    public String lastTermAmount;
    public String billingAmount;
    public String currBillingAmount;
    public String firstTermFeeAmount;
    public String fixedTermFeeAmount;
    public String lastTermFeeAmount;
    public String billingFeeAmount;
    public String currBillingFeeAmount;
    public String statementStartDate;
    public String statementEndDate;
    public String completeDate;
    public String currTermNo;
    public String currCycleNo;

    /**
     * These five fields share their names with fields of IouReceiptDTO.
     */
    public String feeAmount;
    public String cycleOpenBalance;
    public String cycleOpenTotalDue;
    public String cycleOpenDueDate;
    public String ctdTotalPaymentAmount;

    public String currencyCode;
    /**
     * Starts null, so check it before iterating.
     */
    public List<InstallmentPlanDTO> installmentPlanList;
}
