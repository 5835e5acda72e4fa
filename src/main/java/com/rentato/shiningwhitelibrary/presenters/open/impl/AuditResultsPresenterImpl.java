package com.rentato.shiningwhitelibrary.presenters.open.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.presenters.open.IAuditResultsPresenter;
import com.rentato.shiningwhitelibrary.views.open.IAuditResultsView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the account info again: an opened account is a success, any other status is the state.
 */
public class AuditResultsPresenterImpl implements IAuditResultsPresenter {
    private final IAuditResultsView iAuditResultsView;
    private Subscription subscription;

    public AuditResultsPresenterImpl(IAuditResultsView view) {
        this.iAuditResultsView = view;
    }

    @Override
    public void getOpenState() {
        subscription = V2Api.accountInfo(new ReqAccountInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespAccountInfo>>(iAuditResultsView, false) {
                    @Override
                    public void onNext(RespShell<RespAccountInfo> shell) {
                        UserManager.setUser(new UserManager.User(shell.result));
                        iAuditResultsView.openStateResult(shell.status, shell.message);
                    }

                    @Override
                    protected void defaultServerHandle(ServerException e) {
                        iAuditResultsView.openStateResult(e.getCode(), e.getErrorMessage());
                    }
                });
    }

    @Override
    public void stopReq() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
