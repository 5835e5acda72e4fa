/*
 * Holds tradeStatus, the status string of the current trade.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespLiveVertify {
   public String tradeStatus;//---当前交易的状态
}
