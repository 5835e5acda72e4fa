/*
 * Wraps the bank list as BankInfo entries; the list may be null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BankInfo;

import java.util.List;

public class RespGetBankList {
    public List<BankInfo> bankList;
}
