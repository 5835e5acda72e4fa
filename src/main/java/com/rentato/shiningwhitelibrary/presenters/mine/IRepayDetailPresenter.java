/*
 * Contract for the repayment detail presenter; it declares no methods of its own.
 */
package com.rentato.shiningwhitelibrary.presenters.mine;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

public interface IRepayDetailPresenter extends IPresenter{
}
