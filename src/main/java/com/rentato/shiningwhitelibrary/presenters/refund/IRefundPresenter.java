/*
 * Declares three requests a refund screen can make on top of IPresenter.
 */
package com.rentato.shiningwhitelibrary.presenters.refund;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface  IRefundPresenter extends IPresenter {
    void queryBandCard();

    void queryPersonalInfo();

    void setupAutoRepayment(boolean autoRepay, String apr, String siFee, String yybFee, String ActivateFee);
}
