/*
 * Contract for the user's bill screen: a no-data hook, a trade-detail query with a refresh flag,
 * and an account data request with a loading flag.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * 我的账单
 */

public interface IMineBillPresenter extends IPresenter {
    void noDate();
    void queryTradeDetail(String startDate, String endDate, String cardNo, String billNo,boolean isRefresh);
    void requestUserData(boolean isShowLoading);
}
