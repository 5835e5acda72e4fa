/*
 * Adapts a string-based NetworkCallback to the byte-based ResultCallback that the network layer
 * calls, decoding response bodies as UTF-8 before passing them on. An Activity callback is held
 * only through a weak reference, so a destroyed Activity can be collected and its callbacks are
 * then silently dropped. Any other callback is held strongly as the fallback. Each method forwards
 * to whichever of the two is present.
 */
package com.rentato.mobilecashier.module.network.request;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class CallbackAdapter implements ResultCallback{

    private WeakReference<NetworkManager.NetworkCallback> activityRef;
    private NetworkManager.NetworkCallback fallbackCallback;

    public CallbackAdapter(NetworkManager.NetworkCallback callback) {
        if(callback instanceof Activity) {
            activityRef = new WeakReference<>(callback);
        } else {
            fallbackCallback = callback;
        }
    }

    @Override
    public void onFinish() {
        // If the weak reference has been cleared, callback is null here, and fallbackCallback was
        // never set for an Activity, so nothing is called.
        NetworkManager.NetworkCallback callback = activityRef!=null?activityRef.get():null;
        if(callback!=null) {
            callback.onFinish();
            return;
        }
        if(fallbackCallback!=null) fallbackCallback.onFinish();
    }

    @Override
    public void onError(String error, String url, int retryCount) {
        NetworkManager.NetworkCallback callback = activityRef!=null?activityRef.get():null;
        if(callback!=null) {
            callback.onError(error, url, retryCount);
            return;
        }
        if(fallbackCallback!=null) fallbackCallback.onError(error, url, retryCount);

    }

    @Override
    public void onSuccess(byte[] response, Map<String, String> headers, String url, int retryCount) {
        String result = null;
        try {
            // If decoding fails, result stays null and null is passed on as the response string.
            result = new String(response, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        NetworkManager.NetworkCallback callback = activityRef!=null?activityRef.get():null;
        if(callback!=null) {
            callback.onSuccess(result, headers, url, retryCount);
            return;
        }
        if(fallbackCallback!=null) fallbackCallback.onSuccess(result, headers, url, retryCount);
    }
}
