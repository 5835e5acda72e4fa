/*
 * Hidden form inputs: an id and a token.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

public class RespRepaymentFormInputs implements Serializable {

    public String id;
    public String token;
}
