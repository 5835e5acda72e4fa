/*
 * Callbacks an instalment-detail screen receives: the staging inquiry result, notice of no data,
 * or an installment settlement response delivered through payOff.
 */
package com.rentato.shiningwhitelibrary.views.bill;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IInstalmentDetalisView extends IView {

    void success(RespBillStagingInquiry mData);

    void noDate();

    void payOff(RespInstallmentSettlement mData);

}
