/*
 * Wraps a list of bound cards under the key txnSummaryList.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 备用还款 银行卡 信息
 */

public class RespBindCardInfo implements Serializable {

    public List<RespBindCardInfoBean> txnSummaryList;

}
