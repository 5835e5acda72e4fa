/*
 * Callbacks a presenter uses to drive the home screen: show account info, open registration, or
 * end a refresh.
 */
package com.rentato.shiningwhitelibrary.views.home;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespAccountInfo;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IHomeView extends IView {
    void updateUI(final RespAccountInfo respAccountInfo);

    void jumpRegisterView();

    void stopRefresh();
}
