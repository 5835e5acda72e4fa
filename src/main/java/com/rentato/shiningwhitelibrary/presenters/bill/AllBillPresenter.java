/*
 * Contract for loading all bills and refreshing the user's account data.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

public interface AllBillPresenter {
    void queryHistoryBill();
    void requestUserData(boolean isShowLoading);
}
