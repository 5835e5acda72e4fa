/*
 * One year's group of bills; year labels the HistoryBillBean list that follows.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 返回数据 - 历史账单查询
 */
public class RespHistoryBill implements Serializable {
    public String year;
    public List<HistoryBillBean> list;
}
