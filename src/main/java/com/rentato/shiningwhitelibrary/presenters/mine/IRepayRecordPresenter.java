/*
 * Presenter contract that loads repayment records filtered by the status code carried in a
 * ReqPaymentList.
 */
package com.rentato.shiningwhitelibrary.presenters.mine;

import com.rentato.shiningwhitelibrary.model.bean.request.ReqPaymentList;
import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IRepayRecordPresenter extends IPresenter{
    void requestData(ReqPaymentList reqPayment);//请求列表详情
}
