/*
 * Presenter for the repayment detail view that only keeps the view reference; its contract
 * declares no methods to implement.
 */
package com.rentato.shiningwhitelibrary.presenters.mine.impl;

import com.rentato.shiningwhitelibrary.presenters.mine.IRepayDetailPresenter;
import com.rentato.shiningwhitelibrary.views.mine.IRepayDetailView;

public class RepayDetailPresenterImpl implements IRepayDetailPresenter{
    private IRepayDetailView iRepayDetailView;

    public RepayDetailPresenterImpl(IRepayDetailView iRepayDetailView){
        this.iRepayDetailView = iRepayDetailView;
    }

}
