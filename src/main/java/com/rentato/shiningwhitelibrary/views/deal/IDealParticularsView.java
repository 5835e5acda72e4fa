/*
 * Callbacks the trade-detail presenter uses to report a list of records, an empty result or a
 * failure.
 */
package com.rentato.shiningwhitelibrary.views.deal;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.DetailQuery;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IDealParticularsView extends IView {
    void successHistoryBillDetails(List<DetailQuery> data);
    void noDate();
    void onError();
}
