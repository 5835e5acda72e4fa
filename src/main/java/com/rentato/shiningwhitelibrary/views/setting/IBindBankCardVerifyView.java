/*
 * View callbacks for verification: new trade number, resend failure, verification result.
 */
package com.rentato.shiningwhitelibrary.views.setting;

import com.rentato.shiningwhitelibrary.views.IView;

public interface IBindBankCardVerifyView extends IView{
    void updateTradeCode(String tradeNo);
    void reqVerificationCodeFail();
    void isVerifyOk(boolean tag);
}
