package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class InvoiceWrapper implements Serializable {
  public InvoiceDetail invoice;

  /**
   * This is a non-static inner class, so serializing it also writes the enclosing InvoiceWrapper,
   * which must stay Serializable. Field names, including spellings such as dowload_address and
   * resieve_address, must stay as they are to match the keys.
   */
  public class InvoiceDetail implements Serializable {
    private static final long serialVersionUID = 4861480702065267423L;
    public String MIF_MERCHANTNAME;//商家名称
    public String id;//编号
    public String order_no;//订单号
    public String dowload_address;//下载地址
    public String modify_time;//修改时间
    public String check_code;//验证码
    public String company_mobile;//手机号码
    public String email;//邮箱
    public String invoice_date;//开票日期
    public String resieve_address;//发票邮寄详细地址
    public String merchant_no;//商家编号
    public String create_time;//创建时间
    public String merchant_register_name;//商户注册名称
    public String invoice_project;//发票项目
    public String invoice_no;//发票号码
    public String invoice_id;//发票id
    public String invoice_number;//发票编号
    public String invoice_amount;//发票金额
    public String old_trade_no;//原交易流水号
    public String user_no;//用户编号
    public String is_deleted;//是否删除
    public String trade_no;//交易编号
    public String rise_name;//发票抬头
    public String invoice_type_code;//发票类型
    public String mobile;//收票手机号码
    public String rise_no;//发票抬头编号
    public String invoice_type_no;//发票类型编号
    public String status;//发票状态
    public String company_address;//单位地址
    public String rise_type_code;//抬头类型
    public String company_bank_name;//开户银行名称
    public String company_bank_no;//开户银行账号
  }
}
