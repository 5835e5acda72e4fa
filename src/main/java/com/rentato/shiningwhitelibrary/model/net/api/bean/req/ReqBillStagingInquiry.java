/*
 * Fields for the installment statement query. Unlike ReqBillList, the constructor also sets each
 * optional filter to an empty string, so all eight fields start non-null. The common fields take
 * AppConstant's organization number, the Android channel, the stored token and the current epoch
 * milliseconds.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

public class ReqBillStagingInquiry {
    //    需授权accessToken
//    公共必填
    public String organizationNo;
    public String channel;
    public String accessToken;
    public String requestTime;

    public String cycleNo;//账单周期
    public String statementId;//账单Id，可不填
    public String installmentOrderNo;//分期交易流水号
    public String outStandingFlag;//分期状态

    public ReqBillStagingInquiry() {
        organizationNo = AppConstant.OrganizationNo;
        channel = ReqConstance.Channel.Android.getVal();
        accessToken = UserManager.getToken();
        requestTime = String.valueOf(System.currentTimeMillis());
        cycleNo = "";
        statementId = "";
        installmentOrderNo = "";
        outStandingFlag = "";

    }

}
