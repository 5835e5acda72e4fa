/*
 * Fields for the bill list query. The constructor fills the four common fields from AppConstant,
 * the stored token and the current time in epoch milliseconds as a decimal string. The optional
 * cycle, date and paging filters stay null until the caller sets them.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

//账单清单查询
public class ReqBillList {
    //    需授权accessToken
//    公共必填
    public String organizationNo;
    public String channel;
    public String accessToken;
    public String requestTime;
    //    非必填字段
    public String cycleNo;//账单周期,格式为yyyyMM
    public String startDate;//查询开始日期yyyyMMdd，需与endDate同时填写
    public String endDate;//查询截止日期yyyyMMdd，需与startDate同时填写
    public String pageSize;//指定查询记录数
    public String pageNum;//指定查询页码，从1开始

    public ReqBillList() {

        organizationNo = AppConstant.OrganizationNo;
        channel = ReqConstance.Channel.Android.getVal();
        accessToken = UserManager.getToken();
        requestTime = String.valueOf(System.currentTimeMillis());
    }
}
