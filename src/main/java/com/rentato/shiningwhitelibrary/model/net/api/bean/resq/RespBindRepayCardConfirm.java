/*
 * Holds the tradeNo that confirms a repayment-card binding.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

public class RespBindRepayCardConfirm {
    public String tradeNo;//--/----绑定银行卡的交易号 同申请绑定流水号
}
