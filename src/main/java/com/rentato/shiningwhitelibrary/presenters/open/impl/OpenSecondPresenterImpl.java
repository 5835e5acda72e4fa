package com.rentato.shiningwhitelibrary.presenters.open.impl;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqIdCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqLinkman;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPhoneUpload;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHua;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.presenters.open.IOpenSecondPresenter;
import com.rentato.shiningwhitelibrary.views.open.IOpenSecondView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SMS step: a new application sends a new code; the confirmation carries the code, then the
 * contact, phone book and ID card data of the earlier steps are sent along.
 */
public class OpenSecondPresenterImpl implements IOpenSecondPresenter {
    private final IOpenSecondView iOpenSecondView;

    public OpenSecondPresenterImpl(IOpenSecondView view) {
        this.iOpenSecondView = view;
    }

    @Override
    public void applyOpenUp(ReqRegisterBaiHuaHua reqApplyOpenUp) {
        V2Api.register(reqApplyOpenUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespRegisterBaiHuaHua>>(iOpenSecondView) {
                    @Override
                    public void onNext(RespShell<RespRegisterBaiHuaHua> shell) {
                        if (shell.result != null) {
                            iOpenSecondView.setTradeNo(shell.result.tradeNo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iOpenSecondView.getVertifyError();
                    }
                });
    }

    @Override
    public void requestOpenUp(ReqRegisterBaiHuaHuaAck reqConfirmOpenUp, final ReqLinkman reqLinkman,
                              final ReqPhoneUpload reqPhoneUpload, final ReqIdCard reqIdCard) {
        V2Api.registerConfirm(reqConfirmOpenUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespRegisterBaiHuaHuaAck>>(iOpenSecondView) {
                    @Override
                    public void onNext(RespShell<RespRegisterBaiHuaHuaAck> shell) {
                        uploadUserData(reqLinkman, reqPhoneUpload, reqIdCard);
                        iOpenSecondView.verifyResult(shell.status, shell.message, shell.result);
                    }

                    @Override
                    protected void defaultServerHandle(ServerException e) {
                        if (RespShell.StatusCode_AlwaysRegister.equals(e.getCode())
                                || RespShell.StatusCode_QuotaApproval.equals(e.getCode())
                                || RespShell.StatusCode_RefusalCredit.equals(e.getCode())
                                || RespShell.StatusCode_BlackList.equals(e.getCode())) {
                            iOpenSecondView.verifyResult(e.getCode(), e.getErrorMessage(), null);
                        } else {
                            iOpenSecondView.verifyError(e.getErrorMessage());
                        }
                    }
                });
    }

    /** Contacts, phone book and ID card go to the server once the account is confirmed. */
    private void uploadUserData(ReqLinkman reqLinkman, ReqPhoneUpload reqPhoneUpload, ReqIdCard reqIdCard) {
        Observable<?> linkman = reqLinkman == null ? Observable.empty() : V2Api.linkman(reqLinkman);
        Observable<?> phones = reqPhoneUpload == null ? Observable.empty() : V2Api.phoneUpload(reqPhoneUpload);
        Observable<?> idCard = reqIdCard == null ? Observable.empty() : V2Api.idCardUpload(reqIdCard);
        Observable.concat(linkman, phones, idCard).subscribeOn(Schedulers.io())
                .onErrorResumeNext(Observable.empty()).subscribe();
    }
}
