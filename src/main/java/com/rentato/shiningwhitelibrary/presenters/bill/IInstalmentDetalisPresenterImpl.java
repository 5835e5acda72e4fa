/*
 * Backs the installment detail screen with two requests. getData queries installment statements
 * either by installment order number or by statement id. payOff sends a settlement request built
 * from the given order, statement and amount strings. Each runs on the io scheduler, handles its
 * result on the Android main thread after the base subscriber's onNext, and calls noDate when
 * nothing usable comes back. Errors go only to the base subscriber.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillStagingInquiry;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespInstallmentSettlement;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.bill.IInstalmentDetalisView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理中心 做事
 */

public class IInstalmentDetalisPresenterImpl implements IInstalmentDetalisPresenter {
    private IInstalmentDetalisView iView;

    public IInstalmentDetalisPresenterImpl(IInstalmentDetalisView iView) {
        this.iView = iView;
    }

    @Override
    public void getData(String code, boolean isInstallmentOrder) {
        ReqBillStagingInquiry reqBillStagingInquiry = new ReqBillStagingInquiry();
        // The flag decides which field receives code; the other field is left as the request's
        // constructor made it.
        if (isInstallmentOrder) {
            reqBillStagingInquiry.installmentOrderNo = code;
        } else {
            reqBillStagingInquiry.statementId = code;
        }
        V2Api.queryInstallStatement(reqBillStagingInquiry).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespBillStagingInquiry>>(iView) {
            @Override
            public void onNext(RespShell<RespBillStagingInquiry> respBillStagingInquiryRespShell) {
                super.onNext(respBillStagingInquiryRespShell);
                // Needs a non-null result with at least one statementInstallmentList entry;
                // otherwise noDate is called.
                if (respBillStagingInquiryRespShell.result != null && (respBillStagingInquiryRespShell.result.statementInstallmentList != null && respBillStagingInquiryRespShell.result.statementInstallmentList.size() > 0)) {
                    iView.success(respBillStagingInquiryRespShell.result);
                } else {
                    iView.noDate();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void payOff(String installmentOrderNo, String statementId, String amount, String interestAmt) {
        // Arguments go into the request in the order given, with an empty string as the fifth
        // field. The parameter names differ from the interface's, but the positions match.
        V2Api.payOff(new ReqInstallmentSettlement(installmentOrderNo,statementId,amount,interestAmt,""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespInstallmentSettlement>>(iView) {
            @Override
            public void onNext(RespShell<RespInstallmentSettlement> respBillStagingInquiryRespShell) {
                super.onNext(respBillStagingInquiryRespShell);
                // Any non-null settlement result is passed on as is; only a null result gives
                // noDate.
                if (respBillStagingInquiryRespShell.result != null) {
                    iView.payOff(respBillStagingInquiryRespShell.result);
                } else {
                    iView.noDate();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
