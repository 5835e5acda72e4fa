/*
 * Detail of one retail installment order. Dates, ids, term counts, amounts and fees are all
 * strings, so callers parse them before comparing or adding, and the per-term schedule is kept in
 * installmentPlanList.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlan;

import java.util.List;

public class RespConsumerStagingDetailsEnquiry {
    public String retailDate;//---零售分期交易日期
    public String retailTime;//---零售分期交易时间
    public String orderNo;//---零售分期订单号Ordernumber
    public String iouId;//---零售分期账单ID
    public String productId;//---产品ID
    public String statusCode;//---状态码
    public String totalTerms;//---总期数
    public String outstandingTerms;//---待还期数
    public String termNo;//---当前期数
    /**
     * Separate field from termNo, so read whichever one the response actually fills.
     */
    public String currentTerm;
    public String termDesc;//---期数描述
    /**
     * Separate from fixedTermAmount and currentBillingAmount; do not treat these as the same
     * value.
     */
    public String termAmount;
    public String currentDueDate;//---当前期到期日期
    public String attachment;//---零售分期附言
    public String fixedTermAmount;//---零售分期固定期数金额
    public String nextBillingAmount;//---零售分期下期账单金额
    public String totalReversalAmount;//---零售分期反转总金额
    public String totalReversalFeeAmount;//---零售分期反转总费用
    public String totalFeeAmount;//---零售分期合计总费用
    public String retailAmount;//---零售分期总金额
    public String outstandingAmount;//---待还金额
    public String delinquencyFlag;//---拖欠标记
    public String currentBillingAmount;//---目前应还账单金额
    public String dueDate;//---到期日期
    public String cycleNo;//---账期号
    public List<InstallmentPlan>installmentPlanList;
}
