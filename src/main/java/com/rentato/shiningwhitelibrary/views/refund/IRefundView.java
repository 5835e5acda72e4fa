package com.rentato.shiningwhitelibrary.views.refund;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAutoRepaymentSetup;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespPersonalInfo;
import com.rentato.shiningwhitelibrary.views.IView;

/**
 * Auto-repayment screen: bound cards, the holder, and the result of switching auto-repayment.
 */
public interface IRefundView extends IView {
    void bindCardInfo(RespBindCardInfo respBindCardInfo);

    void personalInfo(RespPersonalInfo respPersonalInfo);

    void autoRepaymentSetup(RespAutoRepaymentSetup respAutoRepaymentSetup);
}
