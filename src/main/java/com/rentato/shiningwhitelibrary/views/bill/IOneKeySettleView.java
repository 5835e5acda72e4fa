/*
 * Callbacks a one-key settle screen receives: no data, a lost network, or the repayment response.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IOneKeySettleView extends IView {

    void noData();

    void nonNtwork();

    void successRepayment(RespRepayment mData);
}
