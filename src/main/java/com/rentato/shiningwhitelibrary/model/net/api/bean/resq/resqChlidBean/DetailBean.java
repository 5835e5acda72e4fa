/*
 * Holds one key-value row with a type, a describe flag and extra text fields; only isDescribe is
 * not a string.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean;

/**
 * 交易详情子view  bean
 */
public class DetailBean {

    public String key;
    public String value;
    public String type;
    public boolean isDescribe;
    public String des;

    public String totalDebitAmt;

    /*额外*/
    public String txnDesc;
}
