/*
 * Answers getData by calling the view's success right away on the caller's thread, with no request
 * and no data.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.views.bill.ISumDetailsView;

public class ISumDetailsPresenterImpl implements ISumDetailsPresenter {

    private ISumDetailsView iSumDetailsView;

    public ISumDetailsPresenterImpl(ISumDetailsView iSumDetailsView) {
        this.iSumDetailsView = iSumDetailsView;
    }

    @Override
    public void getData() {
        iSumDetailsView.success();
    }
}
