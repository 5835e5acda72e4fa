/*
 * Bill list for one year: a year string plus the BillList entries under it.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;

import java.util.List;

public class RespBillListInfo {

   public String year;//--年份----
    public List<BillList> list;
}
