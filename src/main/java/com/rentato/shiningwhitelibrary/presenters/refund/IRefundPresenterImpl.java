/*
 * Each method builds one request and sends it through V2Api on an I/O thread. It then passes
 * shell.result to the matching IRefundView callback on the main thread. The three calls share only
 * the view reference and can be made in any order. Every onNext calls super first, so
 * BaseSubcriber sees the shell before the view does. The onError overrides only delegate, so
 * failures are handled entirely by BaseSubcriber.
 */
package com.rentato.shiningwhitelibrary.presenters.refund;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.refund.IRefundView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IRefundPresenterImpl implements IRefundPresenter {
    private IRefundView iRefundView;

    public IRefundPresenterImpl(IRefundView iRefundView) {
        this.iRefundView = iRefundView;
    }

    @Override
    public void queryBandCard() {
        ReqBindCardInfo req = new ReqBindCardInfo();
        V2Api.bindCardInfo(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespBindCardInfo>>(iRefundView) {
                    @Override
                    public void onNext(RespShell<RespBindCardInfo> shell) {
                        super.onNext(shell);
                        // shell.result is forwarded without a null check, so bindCardInfo can
                        // receive null.
                        iRefundView.bindCardInfo(shell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates; whatever the view sees on failure comes from
                        // BaseSubcriber.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void queryPersonalInfo() {
        ReqPersonalInfo req = new ReqPersonalInfo();
        V2Api.personalInfo(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespPersonalInfo>>(iRefundView) {
                    @Override
                    public void onNext(RespShell<RespPersonalInfo> shell) {
                        super.onNext(shell);
                        // As with the card query, personalInfo may receive a null result.
                        iRefundView.personalInfo(shell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void setupAutoRepayment(boolean autoRepay, String apr, String siFee, String yybFee, String ActivateFee) {
        // When autoRepay is false, only the flag is sent and the apr and fee arguments are
        // dropped. For example, setupAutoRepayment(false, "a", "b", "c", "d") builds
        // ReqAutoRepaymentSetup(false).
        ReqAutoRepaymentSetup req;
        if(autoRepay){
            req = new ReqAutoRepaymentSetup(autoRepay, apr,siFee,yybFee,ActivateFee);
        }else {
            req = new ReqAutoRepaymentSetup(autoRepay);
        }
        V2Api.autoRepaymentSetup(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespAutoRepaymentSetup>>(iRefundView) {
                    @Override
                    public void onNext(RespShell<RespAutoRepaymentSetup> shell) {
                        super.onNext(shell);
                        // The setup result goes to the view unchecked, so a null result reaches
                        // autoRepaymentSetup as null.
                        iRefundView.autoRepaymentSetup(shell.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
