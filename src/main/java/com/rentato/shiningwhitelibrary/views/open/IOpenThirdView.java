/*
 * Callbacks for the third step: success carries a state code and a message, and failure carries
 * one info string.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.views.IView;

public interface IOpenThirdView extends IView {
    /**
     * 结果成功
     */
    void isOk(String openState, String openStateMessage);

    /**
     * 结果失败
     */
    void isFail(String info);
}
