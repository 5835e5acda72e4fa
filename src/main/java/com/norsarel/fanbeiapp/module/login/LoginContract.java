/*
 * Callbacks that LoginPresenter makes on the login screen. The four send-code methods move the
 * code button through disable, countdown and reset, and onLoginSuccess follows the saved user
 * info. onOpen and onClose come from OpenCloseListener.
 */
package com.norsarel.fanbeiapp.module.login;

import com.telterel.base.OpenCloseListener;

/**
 * 用户登录协议
 */

public interface LoginContract {

    interface LoginView extends OpenCloseListener {
        /**
         * 显示倒计时
         *
         * @param time 剩余秒数
         */
        void showCountdown(long time);

        /**
         * 允许点击发送验证码
         */
        void enableSendCode();

        /**
         * 不允许点击发送验证码
         */
        void disableSendCode();

        /**
         * 重置发送验证码按钮状态
         */
        void resetSendCode();

        /**
         * 登录成功
         */
        void onLoginSuccess();

    }
}
