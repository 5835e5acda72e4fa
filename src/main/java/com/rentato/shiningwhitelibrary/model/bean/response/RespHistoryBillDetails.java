/*
 * Wraps the HistoryBillDetailBean lines under the key txnSummaryList.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 历史账单 详情
 */

public class RespHistoryBillDetails implements Serializable {


    public List<HistoryBillDetailBean> txnSummaryList;
}
