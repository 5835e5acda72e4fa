/*
 * Generic response envelope. status carries a code that callers compare against the StatusCode
 * constants, message carries text, and result holds the payload of type T. The TradeCode constants
 * are separate two-character codes. All codes are strings, so compare them with equals rather than
 * numerically or by reference.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import java.io.Serializable;

/**
 * 网络请求返回外壳Bean
 */
public class RespShell<T> implements Serializable {

    /**正常返回码*/
    public static final String StatusCode_ReqOk = "20000114";
    /**token超时返回码*/
    public static final String StatusCode_TokenTimeOut = "40399114";

    /**核身失败*/
    public static final String StatusCode_FaceVertifyFail = "50040114";


    /**黑名单*/
    public static final String StatusCode_BlackList = "50008114";
    /**白花花未注册（开户）*/
    public static final String StatusCode_Unregistered = "40499114";
    /**
     * These three status codes have no description. Go by their values when matching status.
     */
    public static final String StatusCode_AlwaysRegister = "20001114";
    public static final String StatusCode_QuotaApproval = "20003114";
    public static final String StatusCode_RefusalCredit = "20004114";

    /*白花花审批返回码*/
    /**待审核*/
    public static final String TradeCode_BankHanding = "01";
    /**待激活（临时）*/
    public static final String TradeCode_GoToLive = "02";

    public static final String TradeCode_Opening = "12";

    public static final String TradeCode_LineOfCredit = "11";

    public static final String TradeCode_OK = "20";

    public static final String TradeCode_Blacklist = "19";

    public static final String TradeCode_Fail = "30";

    /**
     * Because the envelope is Serializable, the runtime value of T must also be serializable, or
     * writing the envelope throws NotSerializableException.
     */
    public T result;
    public String status;
    public String message;
}
