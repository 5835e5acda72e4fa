package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RepaymentHistoryQuery {


    public String requestTime;//---请求开始时间
    public String requestDate;//---请求日期
    public String responseTime;//---应答时间
    public String responseDate;//---应答日期
    public String productId;//---产品ID
    /**
     * Codes are single letters compared as strings, such as "P". The field is null when the
     * response omits it.
     */
    public String paymentType;//--还款类型 C-C2合计还款,P-一次性还款,S-分期付款
    public String paymentMethod;//--还款方式 C-“外卡”,D-“借记卡”,A-“账户”,O=其他
    public String paymentTypeDesc;//---还款类型描述
    public String paymentDesc;//---还款描述
    public String accountId;//---归属账户
    public String paymentNo;//---持卡人系统流水号
    public String statusCode;//---还款状态码
    public String statusMessage;//---还款状态信息
    public String processingResult;//---处理结果字段
    public String autoPaymentFlag;//---自动转账标识
    public String paymentOrderNo;//---对应交易的流水号
    public String currencyCode;//---货币代码
    /**
     * The amount and the retry count are text, so parse them before arithmetic or comparison.
     */
    public String paymentAmt;//---还款金额
    public String noRetries;//---重试次数
    public String completeDate;//---完成日期


}
