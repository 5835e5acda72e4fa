/*
 * Transaction summaries for one year: a year string with its DetailQuery list.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;

import java.util.List;

public class RespDetailQuery {

    public String year;//--年份
    public List<DetailQuery> txnSummaryList;

}
