/*
 * Presenter contract with a single call that loads bound card information.
 */
package com.rentato.shiningwhitelibrary.presenters.mine;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IBankCardPresenter extends IPresenter{
    void getBindCardInfo();
}
