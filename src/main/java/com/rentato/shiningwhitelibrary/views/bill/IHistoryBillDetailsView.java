/*
 * Callbacks a bill-detail screen receives: a list of detail records for one bill, or notice that
 * none exist.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IHistoryBillDetailsView extends IView {

    void successHistoryBillDetails(List<DetailQuery> mData);

    void noDate();

}
