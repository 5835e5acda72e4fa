/*
 * Reply to an opening request: a trade number and its status text.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

/**
 * 申请开通 返回值
 */

public class RespApplyOpenUp {

    public String tradeNo;
    public String tradeStatus;
}
