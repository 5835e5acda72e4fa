/*
 * Builds Retrofit instances with RxJava2 call adapters. One targets the API base URL and parses
 * JSON with Gson; the other targets the share URL and returns raw strings. Each create call builds
 * a new Retrofit.
 */
package com.telterel.http;

import com.telterel.config.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描述：RetrofitFactory工厂
 */

public class RetrofitFactory {

    /**
     * 接口解析Gson
     *
     * @return
     */
    private static Retrofit.Builder createGsonBuilder() {
        //定义gson对象
        Gson gson = new GsonBuilder()//配置你的Gson
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // Uses the shared client, so these calls get the common parameters, signing, cookies,
        // cache and decryption. Dates parse in yyyy-MM-dd HH:mm:ss form.
        return new Retrofit.Builder()
                .client(OkHttpManager.getClient())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * 接口解析 支持String format
     *
     * @return
     */
    private static Retrofit.Builder createScalarsBuilder() {
        // A bare default client is used here, so share-URL requests skip the interceptor, cookie
        // jar and cache of the shared client.
        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(ScalarsConverterFactory.create());
    }

    /**
     * 返回Gson支持的Retrofit
     *
     * @return
     */
    public static Retrofit createGsonRetrofit() {
        return createGsonBuilder()
                .baseUrl(ServerConfig.apiBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 返回Scalars支持的Retrofit
     *
     * @return
     */
    public static Retrofit createScalarsRetrofit() {
        return createScalarsBuilder()
                .baseUrl(ServerConfig.shareUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
