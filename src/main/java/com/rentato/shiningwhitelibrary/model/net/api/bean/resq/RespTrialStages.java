/*
 * Holds a trial calculation response: order number, type, amount, currency and account as strings,
 * plus a list of TrialCalcDetail entries.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.TrialCalcDetail;

import java.util.List;

/**
 * 试算分期
 */
public class RespTrialStages {

    public String trialCalcOrderNo;
    public String trialCalcType;
    public String txnAmount;
    public String currencyCode;
    public String accountId;
    public List<TrialCalcDetail> trialCalcDetailList;
}
