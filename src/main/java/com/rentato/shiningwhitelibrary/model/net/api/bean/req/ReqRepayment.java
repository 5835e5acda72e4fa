/*
 * Bank-card repayment request. Its only constructor takes the amount, and channel, currency and
 * description have fixed defaults.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

/**
 * 银行卡还款
 */
public class ReqRepayment {
    public String channel = "11";//申请渠道
    public String accessToken =  UserManager.getToken();//---个人用户SDK接入认证凭证
    public String tradeNo;
    /**
     * Has no default, so it stays null until assigned; requestTime and tradeNo do the same.
     */
    public String organizationNo;//---机构号
    public String tradeCurrency = "CNY";//--交易货币
    public String tradeAmount;//---交易金额
    public String trxDesc = "白花花还款";//---交易描述
    public String requestTime;

    public ReqRepayment(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
