package com.rentato.mobilecashier;

/**
 * 支付结果回调: code is the cashier's result code (e.g. 0016 quick pay succeeded, 0015 cancelled).
 */
public interface PayResultCallBack {
    void success(String code, String message);

    void paying(String code, String message);

    void failed(String code, String message);

    void cancel(String code);
}
