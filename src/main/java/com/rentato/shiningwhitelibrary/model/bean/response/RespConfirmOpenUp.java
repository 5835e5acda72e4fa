/*
 * Opening confirmation: status, limits and rate fields, all kept as strings.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

/**
 * 确认开通 返回值
 */

public class RespConfirmOpenUp {

    public String status;
    public String creditLimit;
    public String availableLimit;
    public String dlqFeeRate;
    public String interestFreeDays;
    public String txnFeeRate;
}
