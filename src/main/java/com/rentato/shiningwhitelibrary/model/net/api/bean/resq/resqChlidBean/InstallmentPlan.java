/*
 * Holds one installment term's dates and amounts as strings; InstallmentPlanDTO repeats these nine
 * fields and adds more.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 已分期
 */
public class InstallmentPlan {

    public String termNo;
    public String startDate;
    public String endDate;
    public String termAmount;
    public String feeAmount;
    public String refundAmount;
    public String refundFeeAmount;
    public String billingAmount;
    public String billingFeeAmount;
}
