/*
 * Callbacks a bill screen receives: detail records, an empty result, account info for redrawing, a
 * completed payment, and a request to stop its refresh indicator.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IMineBillView extends IView {

    void successHistoryBillDetails(List<DetailQuery> mDatas);

    void noDate();

    void updateUI(RespAccountInfo accountInfo);

    void successPayment();

    void stopRefresh();
}
