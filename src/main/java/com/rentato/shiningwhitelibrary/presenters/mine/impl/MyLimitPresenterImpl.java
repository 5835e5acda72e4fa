/*
 * Keeps the limit view reference for its presenter; it makes no requests, since its contract
 * declares none.
 */
package com.rentato.shiningwhitelibrary.presenters.mine.impl;

import com.rentato.shiningwhitelibrary.presenters.mine.IMyLimitPresenter;
import com.rentato.shiningwhitelibrary.views.mine.IMyLimitView;

public class MyLimitPresenterImpl implements IMyLimitPresenter{

    private IMyLimitView iMyLimitView;
    public MyLimitPresenterImpl(IMyLimitView iMyLimitView) {
        this.iMyLimitView = iMyLimitView;
    }
}
