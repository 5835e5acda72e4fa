package com.rentato.shiningwhitelibrary.presenters.open;

import com.rentato.shiningwhitelibrary.presenters.IPresenter;

/**
 * Audit result screen: asks the account state again while the audit runs.
 */
public interface IAuditResultsPresenter extends IPresenter {
    void getOpenState();

    void stopReq();
}
