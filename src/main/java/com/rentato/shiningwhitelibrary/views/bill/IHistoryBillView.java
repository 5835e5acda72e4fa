/*
 * Callbacks a history-bill screen receives: the past bill list, an empty result, or a failed
 * query.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IHistoryBillView extends IView {

    void getHistoryBill(List<BillList> mData);

    void noDate();

    void onError();

}
