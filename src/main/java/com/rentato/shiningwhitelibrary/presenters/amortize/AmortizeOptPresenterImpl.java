/*
 * Drives the installment screen. getAmortizeList asks the server for a trial calculation of a bill
 * split into a given number of payments. submitAmortize sends one chosen trial row, with an
 * amount, to turn the bill into installments. Both methods build their request on the calling
 * thread, run the network call on the io scheduler and receive onNext on the Android main thread,
 * where a non-null result is pushed to the stored view. submitAmortize also reads the current
 * cycle number from the user held by UserManager.
 */
package com.rentato.shiningwhitelibrary.presenters.amortize;

import com.rentato.shiningwhitelibrary.BaseSubcriber;
import com.rentato.shiningwhitelibrary.UserManager;
import com.rentato.shiningwhitelibrary.model.net.api.V2Api;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqTrialStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBillTransferStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespTrialStages;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.TrialCalcDetail;
import com.rentato.shiningwhitelibrary.views.amortize.IAmortizeOptView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易分期操作实现类.
 */

public class AmortizeOptPresenterImpl implements IAmortizeOptPresenter {

    private IAmortizeOptView amortizeOptView;
    /**
     * Formats today's date as year-month-day for the trial request; format runs on the caller's
     * thread, before the request is subscribed.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    public AmortizeOptPresenterImpl(IAmortizeOptView amortizeOptView) {
        this.amortizeOptView = amortizeOptView;
    }

    @Override
    public void getAmortizeList(long paymentsCount) {
        // Example: paymentsCount 6 goes out as the string "6", together with the fixed codes and
        // today's formatted date.
        ReqTrialStages reqTrialStages = new ReqTrialStages("STMT",
                String.valueOf(paymentsCount), "CNY", formatter.format(new Date()));
        V2Api.billCalc(reqTrialStages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubcriber<RespShell<RespTrialStages>>(amortizeOptView,false) {
            @Override
            public void onNext(RespShell<RespTrialStages> respTrialStagesRespShell) {
                // A null result is dropped without any view call.
                if (respTrialStagesRespShell.result != null) {
                    amortizeOptView.fillStagingList(respTrialStagesRespShell.result);
                }
            }
        });
    }

    @Override
    public void submitAmortize(long amount, TrialCalcDetail trialCalcDetail) {
        // Reads the cycle number through UserManager.getUser().getUserBaseInfo() with no null
        // check, so a stored user is expected here, as set by
        // AllBillPresenterImpl.requestUserData. The amount becomes its decimal string, and the
        // terms and fee fields are copied from the chosen trial row.
        ReqBillTransferStages reqBillTransferStages = new ReqBillTransferStages(UserManager.getUser().getUserBaseInfo().currCycleNo,
                String.valueOf(amount),
                trialCalcDetail.terms,
                trialCalcDetail.txnFeeRate,
                trialCalcDetail.txnFeeAmount,
                trialCalcDetail.serviceFeeAmount,
                "CNY",
                null);
        V2Api.bill2Stages(reqBillTransferStages)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubcriber<RespShell<RespBillTransferStages>>(amortizeOptView,true) {
                    @Override
                    public void onNext(RespShell<RespBillTransferStages> respBillTransferStagesRespShell) {
                        if (respBillTransferStagesRespShell.result != null) {
                            amortizeOptView.stagingSucceed(respBillTransferStagesRespShell.result);
                        }
                    }
                });
    }
}
