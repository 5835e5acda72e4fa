package com.rentato.mobilecashier.module.network.request;

import java.util.Map;

public interface ResultCallback {
    /**
     * Invoked right before the request is added to the queue.
     */
    void onFinish();

    void onError(String error, String url, int retryCount);

    void onSuccess(byte[] response, Map<String, String> headers, String url, int retryCount);
}
