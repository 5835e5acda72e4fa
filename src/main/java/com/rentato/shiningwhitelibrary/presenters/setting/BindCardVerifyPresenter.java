/*
 * Handles the code-verification step of binding a card. reVerificationCode resends the bind
 * request to get a fresh trade number and passes it to the view through updateTradeCode. verify
 * submits a tradeCode together with the user's validation code and reports a yes or no result to
 * the view. verify uses whatever tradeCode the caller passes, so the trade number from the latest
 * reVerificationCode must be supplied by the caller.
 */
package com.rentato.shiningwhitelibrary.presenters.setting;

import android.text.TextUtils;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCardVerify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindBankCardVerify;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.setting.IBindBankCardVerifyView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindCardVerifyPresenter implements IBindCardVerifyPresenter {
    private IBindBankCardVerifyView bindBankCardVerifyView;
    public BindCardVerifyPresenter(IBindBankCardVerifyView bindBankCardVerifyView){
        this.bindBankCardVerifyView = bindBankCardVerifyView;
    }
    @Override
    public void reVerificationCode(ReqBindBankCard bindBankCard) {
        // A new verification code is obtained by sending the same bind request through
        // V2Api.bindCard again.
        V2Api.bindCard(bindBankCard)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespBindBankCard>>(bindBankCardVerifyView, true) {
                    @Override
                    public void onNext(RespShell<RespBindBankCard> respBindBankCardShell) {
                        // A null result and an empty tradeNo are both treated as failure, so
                        // updateTradeCode only ever receives a non-empty value.
                        if (respBindBankCardShell.result != null && !TextUtils.isEmpty(respBindBankCardShell.result.tradeNo)) {
                            bindBankCardVerifyView.updateTradeCode(respBindBankCardShell.result.tradeNo);
                        } else {
                            bindBankCardVerifyView.reqVerificationCodeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so BaseSubcriber handles the error.
                        // reqVerificationCodeFail is then called so the view can reset itself for
                        // a resend.
                        super.onError(e);
                        bindBankCardVerifyView.reqVerificationCodeFail();
                    }
                });
    }

    @Override
    public void verify(String tradeCode, String validationCode) {
        V2Api.bindCardVerify(new ReqBindBankCardVerify(tradeCode, validationCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespBindBankCardVerify>>(bindBankCardVerifyView, true) {
                    @Override
                    public void onNext(RespShell<RespBindBankCardVerify> shell) {
                        // Success depends only on the result being non-null; no field of the
                        // result is checked.
                        if (shell.result != null) {
                            bindBankCardVerifyView.isVerifyOk(true);
                        } else {
                            bindBankCardVerifyView.isVerifyOk(false);
                        }
                    }
                });
    }
}
