/*
 * Response for converting a bill into installments. It carries amounts, fee rate, term count and
 * identifiers as strings, plus the installment plan list.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.InstallmentPlanDTO;

import java.io.Serializable;
import java.util.List;

public class RespBillTransferStages implements Serializable {
   public String responseTime;//---调用系统的返回时间
   public String ctdTotalPaymentAmount;//---账期账单总金额
   public String cycleOpenBalance;//---期初余额
   public String cycleOpenDueDate;//---交款日期/还款日期
   public String cycleOpenTotalDue;//---期初到期余额
   public String installmentAmount;//---分期付款首期还款额
   public String installmentFeeRate;//---分期手续费率
   public String installmentFeeAmount;//---分期手续费总金额
   public String installmentOrderNo;//---分期订单号
   public String outstandingAmount;//---待偿金额
   public String prepayAmount;//---预付额
   public String currencyCode;//---货币代码
   /**
    * Count of terms as a string; parse it before doing arithmetic.
    */
   public String installmentTerms;//---分期期数
   public String installmentDesc;//---请求分期描述
   public String billingAmount;
   public String billingFeeAmount;//---账单入账费用
   public String serviceFeeAmount;//---服务费
   public String cycleNo;//---账期号
   public String statementId;//---账单 ID
   /**
    * Because the class is Serializable, each InstallmentPlanDTO in this list must be serializable
    * too, or writing an instance fails.
    */
   public List<InstallmentPlanDTO> installmentPlans;//---分期计划列表
}
