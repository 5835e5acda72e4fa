/*
 * Holds the tradeNo returned for a repayment-card binding request.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespBindRepayCard {
   public String tradeNo;

}
