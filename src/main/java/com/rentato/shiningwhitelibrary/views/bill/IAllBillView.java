/*
 * Callbacks an all-bills screen receives: a bill list, an empty result, a refresh stop, or account
 * info. AllBillActivity implements them.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.BillList;
import com.rentato.shiningwhitelibrary.views.IView;

import java.util.List;

public interface IAllBillView extends IView {

    void successAllBills(List<BillList> mData);

    void noDate();

    void stopRefresh();

    void updateUI(RespAccountInfo accountInfo);
}
