/*
 * Shared holder of the OkHttp client and a main-thread Handler, plus static factories that start
 * GET and POST requests. getClient and getHandler return null until init has run, and the progress
 * bodies post their callbacks through getHandler.
 */
package com.telterel.http2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telterel.http.OkHttpManager;

import okhttp3.OkHttpClient;

public final class HttpManager {
    private OkHttpClient client = null;

    private Handler handler;

    // 在第一次调用getInstance()时才创建
    private static class Holder {
        /**
         * The JVM initialises Holder only when getInstance first touches it, and class
         * initialisation is thread-safe, so no lock is needed.
         */
        static HttpManager instance = new HttpManager();
    }

    // 注意这里没有synchronized
    public static HttpManager getInstance() {

        return Holder.instance;
    }

    public void init(Context context) {
        client = OkHttpManager.getClient();
        handler = new Handler(Looper.getMainLooper());
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(HttpMethod.GET, url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(HttpMethod.POST, url);
    }

    public Handler getHandler() {
        return handler;
    }
}
