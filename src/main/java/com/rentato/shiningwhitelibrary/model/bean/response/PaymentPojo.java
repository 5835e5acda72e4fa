/*
 * One repayment record. It holds identifiers, type, amount, method, request, response and
 * completion dates and times, retry count and status.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * @Description 还款
 */
public class PaymentPojo implements Serializable {


    /**
     * A boxed Long, so it can be null when the value is absent. Unboxing it without a check throws
     * NullPointerException.
     */
    public Long paymentNo;
    public String accountId;
    public String paymentDesc;
    public String paymentOrderNo;
    public String paymentType;
    public String paymentTypeDesc;
    /**
     * Like the other amounts here, this is text and needs parsing before any calculation.
     */
    public String paymentAmt;
    public String paymentMethod;
    public String requestDate;
    public String requestTime;
    public String responseDate;
    public String responseTime;
    public String completeDate;
    public String noRetries;
    public String statusCode;
    public String statusMessage;
    public String currencyCode;
    public String productId;
    public String processingResult;
}
