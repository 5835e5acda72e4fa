/*
 * Declares the two verification-step calls: resend the code and verify it.
 */
package com.rentato.shiningwhitelibrary.presenters.setting;

import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;

public interface IBindCardVerifyPresenter {
    void reVerificationCode(ReqBindBankCard bindBankCard);
    void verify(String tradeCode, String validationCode);
}
