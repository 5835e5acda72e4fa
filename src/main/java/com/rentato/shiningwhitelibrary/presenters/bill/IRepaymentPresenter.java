/*
 * Contract pairing repayment of a statement with settlement of an installment order, both keyed by
 * string ids.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IRepaymentPresenter extends IPresenter{
    void repayment(String statementId);
    void payOff(String installmentOrderNo, String statementId, String remainBillAmount, String originsInstallmentAmount);
}
