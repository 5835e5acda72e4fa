/*
 * Contract for loading the transaction details of a bill, given dates, a card number and a
 * statement id.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IHistoryBillDetailsPresenter extends IPresenter{
    void queryTradeDetail(String startDate, String endDate, String cardNo, String statementId);
}
