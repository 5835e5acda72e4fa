/*
 * Query for repayment history. Organization number, channel, token and request time are set at
 * creation, and the constructor adds the order number, an inclusive date range and a status
 * filter.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

/**
 * 还款交易历史查询
 */
public class ReqRepaymentHistoryQuery {

    public String organizationNo = AppConstant.OrganizationNo;
    public String channel = "11";
    public String accessToken= UserManager.getToken();
    /**
     * Epoch milliseconds as a string, taken once when the object is built, so build a new object
     * when a fresh time is needed.
     */
    public String requestTime = String.valueOf(System.currentTimeMillis());
    public String paymentOrderNo;//---对应交易的流水号
    public String startDate;//---交易申请的开始日期 （包含）
    public String endDate;//---交易申请的结束日期（包含）
    public String statusCode;//还款状态码  R1-撤销,R2-符合,IN-初始化,FA-失败,AC-转核心中,RV-复核中

    public ReqRepaymentHistoryQuery() {
    }

    public ReqRepaymentHistoryQuery(String paymentOrderNo, String startDate, String endDate, String statusCode) {
        this.paymentOrderNo = paymentOrderNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.statusCode = statusCode;
    }
}
