/*
 * Plain response holder with two public string fields and no behaviour.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 白花花注册
 */
public class RespRegisterBaiHuaHua {

    public String tradeStatus;  //交易状态
    public String tradeNo; //商户订单
}
