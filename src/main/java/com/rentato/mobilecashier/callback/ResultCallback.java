/*
 * Callback that receives a result string together with a memo string.
 */
package com.rentato.mobilecashier.callback;

/**
 * 结果值回传回调
 */
public interface ResultCallback {
    public void onResult(String result, String memo);
}
