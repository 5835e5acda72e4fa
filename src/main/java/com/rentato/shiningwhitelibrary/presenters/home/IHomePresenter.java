/*
 * Home screen presenter contract: account loading with a dialog flag, plus an auto-repay entry
 * point.
 */
package com.rentato.shiningwhitelibrary.presenters.home;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IHomePresenter extends IPresenter {
    void requestUserData(boolean isShowDialog);
    void openAutoRepay();//开启自动扣款
}
