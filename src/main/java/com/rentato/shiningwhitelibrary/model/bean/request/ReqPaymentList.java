package com.rentato.shiningwhitelibrary.model.bean.request;

/**
 * Filter of the repayment record list: status, start date, end date and order number.
 */
public class ReqPaymentList extends BaseRequestBean {
    public String channel = "02";
    public String statusCode;
    public String startDate;
    public String endDate;
    public String paymentOrderNo;

    public ReqPaymentList(String statusCode, String startDate, String endDate, String paymentOrderNo) {
        this.statusCode = statusCode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.paymentOrderNo = paymentOrderNo;
    }
}
