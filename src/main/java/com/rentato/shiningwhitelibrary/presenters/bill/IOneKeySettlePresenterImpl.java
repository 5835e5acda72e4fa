/*
 * Sends a repayment request for one statement id and reports success, no data or failure to the
 * view. The call runs on the io scheduler, and the view is called back on the Android main thread.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRepayment;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.views.bill.IOneKeySettleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键还款  实现类
 */

public class IOneKeySettlePresenterImpl implements IOneKeySettlePresenter {

    private IOneKeySettleView iOneKeySettleView;

    public IOneKeySettlePresenterImpl(IOneKeySettleView iOneKeySettleView) {
        this.iOneKeySettleView = iOneKeySettleView;
    }

    @Override
    public void repayment(String statementId) {
        V2Api.repayment(new ReqRepayment(statementId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespRepayment>>(iOneKeySettleView) {
            @Override
            public void onNext(RespShell<RespRepayment> respRepaymentRespShell) {
                super.onNext(respRepaymentRespShell);
                if (respRepaymentRespShell.result != null) {
                    iOneKeySettleView.successRepayment(respRepaymentRespShell.result);
                } else {
                    iOneKeySettleView.noData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every error, whatever its cause, ends in nonNtwork after the base subscriber has
                // handled it.
                super.onError(e);
                iOneKeySettleView.nonNtwork();
            }
        });
    }
}
