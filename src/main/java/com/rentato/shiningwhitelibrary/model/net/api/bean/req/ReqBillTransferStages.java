/*
 * Fields for turning a bill into installments: the cycle plus amount, term count, fee rate, fee,
 * service fee, currency and description, all strings passed through unchanged. Only accessToken is
 * filled automatically; the no-argument constructor leaves every other field null for the caller
 * to assign.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

//账单转分期
public class ReqBillTransferStages {
//    公共必填
    public String accessToken = UserManager.getToken();

    public String cycleNo;//账单周期
    public String installmentAmount;//分期金额
    public String installmentTerms;//分期期数
    public String installmentFeeRate;//分期费率
    public String installmentFeeAmount;//分期手续费
    public String serviceFeeAmount;//分期服务费
    public String currencyCode;//货币类型
    public String installmentDesc;//分期提示信息

    /**
     * Arguments are stored one to one, with no checks or conversion.
     */
    public ReqBillTransferStages(String cycleNo, String installmentAmount, String installmentTerms, String installmentFeeRate, String installmentFeeAmount, String serviceFeeAmount, String currencyCode, String installmentDesc) {
        this.cycleNo = cycleNo;
        this.installmentAmount = installmentAmount;
        this.installmentTerms = installmentTerms;
        this.installmentFeeRate = installmentFeeRate;
        this.installmentFeeAmount = installmentFeeAmount;
        this.serviceFeeAmount = serviceFeeAmount;
        this.currencyCode = currencyCode;
        this.installmentDesc = installmentDesc;
    }

    public ReqBillTransferStages() {
    }
}
