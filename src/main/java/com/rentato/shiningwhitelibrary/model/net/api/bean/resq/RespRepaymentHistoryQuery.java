/*
 * Groups a year string with a list of RepaymentHistoryQuery entries; the list starts null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import java.util.List;

/**
 * 还款历史查询
 */
public class RespRepaymentHistoryQuery {

    public String year;
    public List<RepaymentHistoryQuery> list;

}
