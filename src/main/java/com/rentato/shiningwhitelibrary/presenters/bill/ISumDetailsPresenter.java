/*
 * Contract with a single argument-free getData call.
 */
package com.rentato.shiningwhitelibrary.presenters.bill;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface ISumDetailsPresenter extends IPresenter{
    void getData();
}
