/*
 * Pairs a submit address and method with a RespRepaymentFormInputs object that holds the form's
 * input values.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 还款银行表单
 */
public class BankHttpForm {

    public String submitUrl;
    public String submitMethod;
    public RespRepaymentFormInputs formInputs;
}
