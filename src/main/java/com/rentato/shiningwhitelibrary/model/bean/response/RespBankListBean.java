/*
 * Wraps the list of BankBean entries offered for selection.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.util.List;

/**
 * 银行卡支持的银行
 */

public class RespBankListBean {


    public List<BankBean> bankList;

}
