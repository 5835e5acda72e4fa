/*
 * Contract for a presenter that loads the bill history list.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * 逻辑功能：历史账单列表
 */

public interface IHistoryBillPresenter extends IPresenter{
    void queryHistoryBill();
}
