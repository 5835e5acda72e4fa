/*
 * Sends repayment requests and settlement (pay off) requests through V2Api and forwards each
 * non-null result to an IRepaymentView. Both calls subscribe on an io thread and observe on the
 * Android main thread. Their onError handlers only delegate to BaseSubcriber.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.bill.IRepaymentView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepaymentPresenterImpl implements IRepaymentPresenter {

    /**
     * Receives results for both request types. It is set once in the constructor.
     */
    private IRepaymentView iRepaymentView;

    public RepaymentPresenterImpl(IRepaymentView iRepaymentView){
        this.iRepaymentView = iRepaymentView;
    }


    @Override
    public void repayment(String key) {
        // Each call builds a new request and subscription, and the presenter keeps no request
        // state. Overlapping calls therefore each notify the view on their own.
        V2Api.repayment(
            new ReqRepayment(key)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespRepayment>>(iRepaymentView) {
                    @Override
                    public void onNext(RespShell<RespRepayment> respRepaymentRespShell) {
                        super.onNext(respRepaymentRespShell);
                        // A null result is dropped after super.onNext, so the view gets no
                        // successRepayment call for it.
                        if (respRepaymentRespShell.result != null){
                            iRepaymentView.successRepayment(respRepaymentRespShell.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void payOff(String billId, String purifyfreme, String availableAmount, String istrp) {
        // The four arguments are passed in order into a new ReqInstallmentSettlement on every
        // call.
        V2Api.payOff(
            new ReqInstallmentSettlement(billId,purifyfreme,availableAmount,istrp,"")
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespInstallmentSettlement>>(iRepaymentView) {
                    @Override
                    public void onNext(RespShell<RespInstallmentSettlement> respInstallmentSettlementRespShell) {
                        super.onNext(respInstallmentSettlementRespShell);
                        // The same null rule applies: only a non-null settlement result reaches
                        // the view's payOff.
                        if (respInstallmentSettlementRespShell.result != null){
                            iRepaymentView.payOff(respInstallmentSettlementRespShell.result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
