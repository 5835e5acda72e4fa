/*
 * Callbacks that drive the code-entry screen: replace the trade number, deliver the confirm result
 * with its state code and message, report a rejected code, or report that fetching a code failed.
 */
package com.rentato.shiningwhitelibrary.views.open;

import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespRegisterBaiHuaHuaAck;
import com.rentato.shiningwhitelibrary.views.IView;

public interface IOpenSecondView extends IView {
    void setTradeNo(String tradeNo);

    /**
     * 验证结果
     * @param respGetVertify
     */
    void verifyResult(String state, String info, RespRegisterBaiHuaHuaAck respGetVertify);

    /**
     * 验证失败
     * @param error
     */
    void verifyError(String error);

    /**
     * 获取验证码失败
     */
    void getVertifyError();
}
