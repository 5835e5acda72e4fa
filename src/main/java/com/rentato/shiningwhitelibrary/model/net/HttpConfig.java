package com.rentato.shiningwhitelibrary.model.net;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client and Gson shared by the V1 and V2 APIs.
 */
public class HttpConfig {

    private static OkHttpClient httpClient;
    private static final Gson gson = new Gson();

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static Gson getGlobalJsonParse() {
        return gson;
    }
}
