/*
 * Reply to starting a repayment. It carries trade details and an optional HTTP form for the next
 * step.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * 还款 发起响应
 */

public class RespRepayment implements Serializable {

    /**
     * Holds the form's submit URL, method, charset and inputs; it may be null.
     */
    public RespRepaymentHttpForm httpForm;
    public String returnInfo;
    public String tradeAmount;
    public String tradeCurrency;
    public String tradeNo;
    public String tradeStatus;
    public String tradeStatusVal;
    public String tradeTime;

}
