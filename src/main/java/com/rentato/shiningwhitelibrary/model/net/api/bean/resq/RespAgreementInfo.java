/*
 * Groups a list of PaymentPojo entries under one year string; either may be null if not set.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.bean.response.PaymentPojo;

import java.util.List;

public class RespAgreementInfo {
 public String year;//--年份
 public List<PaymentPojo> list;
}
