/*
 * Contract for fetching installment trial options by payment count and submitting one chosen
 * option with an amount.
 */
package com.rentato.shiningwhitelibrary.presenters.amortize;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.resqChlidBean.TrialCalcDetail;

public interface IAmortizeOptPresenter {
    void getAmortizeList(long paymentsCount);

    void submitAmortize(long amount, TrialCalcDetail trialCalcDetail);
}
