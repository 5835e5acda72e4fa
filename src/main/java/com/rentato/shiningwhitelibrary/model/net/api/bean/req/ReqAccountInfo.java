/*
 * Common fields for the account base-info query, all fixed at construction, so reusing an instance
 * resends the same token and requestTime.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

public class ReqAccountInfo {
    //    需授权accessToken
//    公共必填
    public String channel = ReqConstance.Channel.Android.getVal();
    public String organizationNo = AppConstant.OrganizationNo;
    public String accessToken = UserManager.getToken();
    public String requestTime = String.valueOf(System.currentTimeMillis());

}
