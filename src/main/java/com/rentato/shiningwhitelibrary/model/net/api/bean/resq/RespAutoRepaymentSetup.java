package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 白花花自动转账查询
 */
public class RespAutoRepaymentSetup {
  /**
   * Test with "Y".equals(open), so a null value counts as not enabled.
   */
  public String open;//-----是否开通白花花自动转账：Y 是，N 否
  public String autopaymentDay;//---自动转账日
  public String effectiveCycleNo;//---生效账期号
  public String nextAutopaymentDate;//---下次自动转账日期
}
