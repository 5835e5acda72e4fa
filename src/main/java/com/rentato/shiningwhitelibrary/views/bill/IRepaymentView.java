/*
 * Callbacks a repayment screen receives: the repayment response on success, a failure with no
 * payload, or an installment settlement response.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IRepaymentView extends IView {

    void successRepayment(RespRepayment mData);

    void failRepayment();

    void payOff(RespInstallmentSettlement mData);

}
