/*
 * Callback through which a presenter hands the fetched bound-card response back to the bank card
 * screen.
 */
package com.rentato.shiningwhitelibrary.views.mine;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespBindCardInfo;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IBankCardView extends IView {
    void successBindCardInfo(RespBindCardInfo respBindCardInfo);
}
