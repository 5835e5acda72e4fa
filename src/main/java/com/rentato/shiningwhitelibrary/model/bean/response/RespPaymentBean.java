/*
 * One year's group of repayments; year labels the PaymentPojo list.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 返回数据 -还款
 */
public class RespPaymentBean implements Serializable {
    public String year;
    public List<PaymentPojo> list;
}
