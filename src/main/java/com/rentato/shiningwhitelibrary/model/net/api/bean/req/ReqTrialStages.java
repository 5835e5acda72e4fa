/*
 * Installment trial-calculation request. The constructor sets the three required values and the
 * optional trialCalcDate, which may be left null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

public class ReqTrialStages {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String trialCalcType;//---分期计算方式 必填

    /**
     * Amount as a two-decimal string; one hundred, for example, is written 100.00.
     */
    public String txnAmount;//---交易总金额，两位小数 必填

    public String currencyCode;//---交易货币 必填

    public String trialCalcDate;//---试算日期，可选

    public ReqTrialStages() {
    }

    public ReqTrialStages(String trialCalcType, String txnAmount, String currencyCode, String trialCalcDate) {
        this.trialCalcType = trialCalcType;
        this.txnAmount = txnAmount;
        this.currencyCode = currencyCode;
        this.trialCalcDate = trialCalcDate;
    }
}
