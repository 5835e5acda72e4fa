/*
 * Repayment status lookup: trade number, status code and display value.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * 还款详情
 */

public class RespQueryRepaymentResult implements Serializable {

    public String tradeNo;
    public String tradeStatus;
    public String tradeStatusVal;
}
