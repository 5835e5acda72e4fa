/*
 * Holds the same DetailQuery list as RespDetailQuery, but without the year field.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;

import java.util.List;

public class RespMonthlyDetailQuery {

    public List<DetailQuery> txnSummaryList;
}
