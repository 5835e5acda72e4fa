/*
 * Holds the year groups, each one a RespHistoryBill.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 历史账单 查询
 */

public class RespHistoryBillResult implements Serializable {

    public List<RespHistoryBill> result;
}
