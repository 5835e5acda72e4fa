/*
 * Declares the same five callbacks as IMineBillView: detail records, an empty result, account
 * info, a completed payment, and stopping the refresh indicator.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IMonthlyBiewView extends IView {

    void successHistoryBillDetails(List<DetailQuery> mDatas);

    void noDate();

    void updateUI(RespAccountInfo accountInfo);

    void successPayment();

    void stopRefresh();
}
