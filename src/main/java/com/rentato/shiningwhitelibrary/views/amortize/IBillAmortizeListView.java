/*
 * Screen callbacks for a bill installment inquiry: a success result, an error, or no data.
 */
package com.rentato.shiningwhitelibrary.views.amortize;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.views.IView;

/**
 * 获取账单分期信息
 */
public interface IBillAmortizeListView extends IView {
     void success(RespBillStagingInquiry result);
     void onError();
     void noDate();
}
