/*
 * Two ways to build a bill detail query: by cycle for spending details, or by note codes for cash
 * details. Fields a constructor does not touch keep their empty-string defaults, and channel stays
 * "11".
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

//账单备注明细查询(两份请求)

public class ReqDetailQuery {
    public String organizationNo = "";  //机构编号,填空字符串
    public String channel = "11";//来源渠道
    public String requestTime = "";//请求时间,填空字符串
    public String txnCodes = "";//备注码,多笔用","隔开,填空字符串
    public String cycleNo = "2";//账单周期,格式yyyyMM
    public String startDate = "";//开始日期,与结束日期同时填写或同时不填防止异常
    public String endDate = "";//结束日期,与开始日期同时填写或同时不填防止异常
    public String pageSize = "";//查询记录数
    public String pageNum = "";//查询页码
    public String accessToken;//请求令牌

    /**
     * @param cycleNo  用于获取消费明细
     */
    public ReqDetailQuery(String cycleNo) {
        // This form reads the stored token; the other takes it from the caller.
        this.accessToken = UserManager.getToken();
        this.cycleNo = cycleNo;
    }

    /**
     * @param txnCodes  用于获取取现明细,现金分期明细
     */
    public ReqDetailQuery(String accessToken,String txnCodes) {
        this.accessToken = accessToken;
        this.txnCodes = txnCodes;
        // Overrides the field's initial value so the cycle is sent empty when querying by note
        // codes.
        this.cycleNo = "";
    }
}
