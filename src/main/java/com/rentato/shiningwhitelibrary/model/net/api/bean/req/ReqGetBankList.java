/*
 * Bank list query fields. Both constructors fill the common fields from AppConstant, the stored
 * token and the current epoch milliseconds. supportType defaults to "0", meaning all transaction
 * types. The one-argument constructor replaces it without checking, so any string is sent as
 * given.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.AppConstant;
import com.rentato.shiningwhitelibrary.UserManager;

// 公共必填
public class ReqGetBankList {
    public String organizationNo;
    public String channel;
    public String accessToken;
    public String requestTime;
    //    非必填
    public String supportType = "0";//支持交易类型 0-全部，1-仅支持充值U，2-仅支持充值，3-仅支持提现

    public ReqGetBankList() {
        this.organizationNo = AppConstant.OrganizationNo;
        this.channel = ReqConstance.Channel.Android.getVal();
        this.accessToken = UserManager.getToken();
        this.requestTime = String.valueOf(System.currentTimeMillis());
    }

    public ReqGetBankList(String supportType) {
        this.organizationNo = AppConstant.OrganizationNo;
        this.channel = ReqConstance.Channel.Android.getVal();
        this.accessToken = UserManager.getToken();
        this.requestTime = String.valueOf(System.currentTimeMillis());
        this.supportType = supportType;
    }
}
