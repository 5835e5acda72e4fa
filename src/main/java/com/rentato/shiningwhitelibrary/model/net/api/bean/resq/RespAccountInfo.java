package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import java.io.Serializable;

/**
 * 账户信息查询
 */
public class RespAccountInfo implements Serializable {
    /**
     * Every value, including amounts, rates and day counts, is a String, and any field the
     * response lacks stays null. Parse before comparing, because as text "100" sorts before "20".
     */
    public String interestRate;//---利率
    public String preBillBalance;//---预出账单余额
    public String popNoticeTitle;//---发送信息标题
    public String totalCreditAmt;//---总贷方金额
    public String totalDebitAmt;//---总借方金额
    public String interestAccrueFlag;//---计息标志
    public String interestFreeDays;//---免息天数
    public String consumeFlag;//------购物标志
    public String minPaymentAmt;//---最小还款金额
    public String minRepayFlag;//---最小还款标志
    public String autoPaymentAmt;//---自动还款金额
    /**
     * Compare with "FULL".equals(autoPaymentType), so a null value reads as not matching.
     */
    public String autoPaymentType;//---自动还款类型:FIXED、FULL、MINIMUM
    public String dlqFlag;//---拖欠标志
    public String currentInterestBalance;//---实时利息余额
    public String openBalance;//---期初余额
    public String closeBalance;//---期末余额
    public String totalPaymentAmt;//---还款总金额
    public String totalCycleAmt;//---账期内累计消费金额
    public String currBillStatus;//---当期账单状态
    public String closePastDueAmt;//---账期逾期金额
    public String currInDlqFlag;//---当期拖欠标志
    public String noIouReceipts;//---本期未还清
    public String openFlag;//---开户标志
    public String availableLimit;//---可用额度
    public String creditLimit;//---信用额度
    public String outstandingAmount;//---未偿还金额
    public String outAmount;
    public String installFlag;//---分期付款标识
    public String maxInstallableAmt;//---最大可分期金额
    public String minInstallableAmt;//---最小可分期金额
    public String cycleStartDate;//---账期开始日期
    public String cycleEndDate;//---月结日
    public String cycleDate;//---账单日
    public String lastCycleStartDate;//--上个账期开始日
    public String currCycleNo;//--当期账期号
    public String lastCycleEndDate;//--到期还款日
    public String nextPaymentDueDate;//--下一还款日
    public String currentBalance;//--当前余额
    public String currDueDate;//--当前还款余额
    public String dlqDays;//--拖欠天数
    public String dlqFeeRate;//--拖欠费用
    public String startDlqDate;//--拖 欠开始日期  月份开始第一天
    public String prevDlqDate;//--前期拖欠日 期 月份开始第一天
    public String prevDlqDays;//--前期拖欠天数
    public String preBillStatus;//--预出账单状态
    public String totalGraceDebitAmt;//--免息期金额
    public String totalGraceCreditAmt;//--免息区域内的 总贷方金额
    public String totalGraceAmt;//--免息期账户最低支出付款
    public String popNoticeContent;//--发送通知内容
    public String openTotalDue;//--前期应还清余额
    public String txnFeeRate;//--消费费率
    public String totalGracePaymentAmount;//--免息期账户总支 出付款
    public String nextApplyDate;//--本期应用日
    public String closeTotalDue;//--期末到期余额
    public String autoPaymentFlag;//--自动还款标识
    /**
     * A day count stored as text. Integer.parseInt throws on null or empty input, so check it
     * first.
     */
    public String toRepayDays;//--距离还款日天数
    public String noticeMessage;//--状态通告
}
