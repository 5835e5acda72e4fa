/*
 * Holds one installment receipt's identifiers, term data, amounts and statement dates, all as
 * strings. It is Serializable so it can travel inside the list in InstallmentPlanDTO. Since every
 * field is a String, nothing else has to support serialization. Amounts must be parsed before
 * arithmetic.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

import java.io.Serializable;

/**
 * 分期详情
 */
public class IouReceiptDTO implements Serializable{

    public String statementId;
    public String orderNo;
    public String planId;
    public String accountId;
    public String installmentTerms;
    public String installmentTime;
    public String installmentAmount;
    public String cycleNo;
    public String installmentDate;
    public String outstandingAmount;
    public String statementStartDate;
    public String statementEndDate;
    public String completeDate;
    public String cycleOpenBalance;
    public String cycleOpenTotalDue;
    public String cycleOpenDueDate;
    public String ctdTotalPaymentAmount;
    public String billingAmount;
    public String feeAmount;
}
