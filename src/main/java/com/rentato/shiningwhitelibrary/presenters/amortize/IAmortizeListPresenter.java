/*
 * Contract for a presenter that loads the installment list with no arguments.
 */
package com.rentato.shiningwhitelibrary.presenters.amortize;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * 分期列表  view管理中心
 */

public interface IAmortizeListPresenter extends IPresenter {
    void getAmortizeList();
}
