/*
 * Declares the card-binding presenter's calls; searchBindCardInfo returns its lookup through the
 * nested listener instead of the view.
 */
package com.rentato.shiningwhitelibrary.presenters.setting;

import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqBindBankCard;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespCardNo2Bank;

public interface IBindCardPresenter {
    void getInitInfo();

    void bindCard(ReqBindBankCard bindBankCard);

    void searchBindCardInfo(String cardNo, BindCardInfoResultListener listener);

    interface BindCardInfoResultListener {
        void cardInfoResult(RespCardNo2Bank resp);
    }
}
