package com.telterel.http2;

import com.telterel.net.callback.BitmapCallback;
import com.telterel.net.callback.Callback;
import com.telterel.net.callback.FileCallback;
import com.telterel.net.converter.BitmapConverter;
import com.telterel.net.converter.Converter;
import com.telterel.net.converter.FileConverter;
import com.telterel.net.converter.StringConverter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次请求：GET带查询参数，POST带表单参数；经HttpManager的Client发出（公共参数与签名），
 * 上传与下载进度、结果和错误都回调到主线程
 */
public class HttpRequest {
    private final String method;
    private final String url;
    private final Map<String, String> queryParams = new LinkedHashMap<>();
    private final Map<String, String> formParams = new LinkedHashMap<>();
    private String saveDir;
    private String saveName;

    public HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequest queryParams(Map<String, String> params) {
        if (params != null) {
            queryParams.putAll(params);
        }
        return this;
    }

    public HttpRequest formParams(Map<String, String> params) {
        if (params != null) {
            formParams.putAll(params);
        }
        return this;
    }

    /** FileCallback 的结果保存到 dir/name */
    public HttpRequest saveTo(String dir, String name) {
        this.saveDir = dir;
        this.saveName = name;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final Callback<T> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (HttpMethod.POST.equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : formParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            builder.post(form.build());
        }
        final Converter<T> converter = converterFor(callback);
        HttpManager.getInstance().getClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    // after the app's interceptors: the signed request body and the raw response body
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        if (request.body() != null) {
                            request = request.newBuilder()
                                    .method(request.method(), new ProgressRequestBody(request.body(), callback)).build();
                        }
                        Response response = chain.proceed(request);
                        return response.newBuilder().body(new ProgressResponseBody(response.body(), callback)).build();
                    }
                })
                .build()
                .newCall(builder.build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        error(callback, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                error(callback, new HttpException2(response));
                                return;
                            }
                            final T result = converter.convert(response);
                            HttpManager.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(result);
                                }
                            });
                        } catch (IOException | RuntimeException e) {
                            error(callback, e);
                        } finally {
                            response.close();
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private <T> Converter<T> converterFor(Callback<T> callback) {
        if (callback instanceof FileCallback) {
            return new FileConverter(saveDir, saveName);
        }
        if (callback instanceof BitmapCallback) {
            return new BitmapConverter();
        }
        return new StringConverter();
    }

    private static void error(final Callback<?> callback, final Throwable t) {
        HttpManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(t);
            }
        });
    }
}
