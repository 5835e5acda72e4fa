/*
 * Presenter contract with a single call that loads personal information.
 */
package com.rentato.shiningwhitelibrary.presenters.mine;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IRealNamePresenter extends IPresenter{
    void getPersonalInfo();
}
