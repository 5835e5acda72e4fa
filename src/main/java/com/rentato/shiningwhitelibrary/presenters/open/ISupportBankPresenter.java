package com.rentato.shiningwhitelibrary.presenters.open;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * Loads the banks the credit account supports.
 */
public interface ISupportBankPresenter extends IPresenter {
    void getBankList();
}
