/*
 * Holds the three string inputs that BankHttpForm nests for the repayment form.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

public class RespRepaymentFormInputs {

    public String cashierEnv;
    public String token;
    public String id;
}
