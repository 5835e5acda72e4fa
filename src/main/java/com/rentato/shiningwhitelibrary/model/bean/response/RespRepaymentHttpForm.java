/*
 * A form to submit: target URL, method, charset and its inputs.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

public class RespRepaymentHttpForm  implements Serializable {

    public String charset;
    public RespRepaymentFormInputs formInputs;
    public String submitMethod;
    public String submitUrl;
}
