/*
 * View callback through which the results screen receives an open-state code and its message.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.views.IView;

public interface IAuditResultsView extends IView {
    /**
     * 开通的状态回调
     * @param openState
     * @param openStateMessage
     */
    void openStateResult(String openState,String openStateMessage);
}
