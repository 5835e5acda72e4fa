/*
 * Fields for the consumer installment detail query. The constructor fills the common fields from
 * AppConstant, the stored token and the current epoch milliseconds. The retail order number, date
 * range and iouId are optional and stay null unless set.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

//消费分期详情查询
public class ReqConsumerStagingDetailsEnquiry {
    //公共必填
    public String organizationNo;
    public String channel;
    public String accessToken;
    public String requestTime;
        //    非必填字段
    public String retailOrderNo;
    public String startDate;
    public String endDate;
    public String iouId;
    public ReqConsumerStagingDetailsEnquiry() {
        organizationNo = AppConstant.OrganizationNo;
        channel = ReqConstance.Channel.Android.getVal();
        accessToken = UserManager.getToken();
        requestTime = String.valueOf(System.currentTimeMillis());
    }

}
