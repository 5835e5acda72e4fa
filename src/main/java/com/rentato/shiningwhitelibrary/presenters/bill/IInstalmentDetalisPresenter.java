/*
 * Contract for loading installment details by a code and for settling an installment order with
 * amounts given as strings.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IInstalmentDetalisPresenter extends IPresenter{
    void getData(String code, boolean isInstallmentOrder);

    void payOff(String currInstallmentOrderNo, String statementId, String remainBillAmount, String originsInstallmentAmount);
}
