/*
 * Holds one installment term as strings: the same nine fields as InstallmentPlan, plus due date,
 * billing cycle, billing flag, prepay amount and outstanding terms. It is Serializable, and
 * IouReceiptDTO is too, so the nested list serializes as long as the List implementation itself is
 * serializable, as ArrayList is.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.io.Serializable;
import java.util.List;

/**
 * 分期明细
 */
public class InstallmentPlanDTO implements Serializable{

    public String termNo;
    public String startDate;
    public String endDate;
    public String termAmount;
    public String feeAmount;
    public String refundAmount;
    public String refundFeeAmount;
    public String billingAmount;
    public String billingFeeAmount;
    public String dueDate;
    public String billingCycleNo;
    public String billingFlag;
    public String prepayAmount;
    public String outstandingTerms;

    /*额外*/
    public List<IouReceiptDTO> installmentPlanList;
}
