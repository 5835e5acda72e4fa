/*
 * Payoff result whose field names match ReqInstallmentSettlement, with statement and IOU amounts
 * and fee refunds as strings.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;

import java.util.List;

public class RespInstallmentSettlement {
    public String payoffType;
    public String responseTime;
    public String payoffStatementAmount;
    public String refundStatementFeeAmount;
    public String payoffId;
    public String payoffAmount;
    public String payoffOrderNo;
    public String payoffIouAmount;
    public String refundIouFeeAmount;
    public String currencyCode;
    /**
     * Uses InstallmentPlanDTO, the same element type as RespBillTransferStages.installmentPlans.
     */
    public List<InstallmentPlanDTO> statementInstallmentList;
}
