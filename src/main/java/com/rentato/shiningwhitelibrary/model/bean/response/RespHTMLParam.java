package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * V1 agreementInfo answer: the agreement page as HTML.
 */
public class RespHTMLParam implements Serializable {
    public String html;
}
