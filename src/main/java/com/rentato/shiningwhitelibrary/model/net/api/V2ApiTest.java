/*
 * Builds a Retrofit client for the single unencrypted token endpoint and exposes it as an RxJava
 * Observable. initApi must run first to fill the static service field.
 * generateAccessTokenNoEncrypt then turns the request bean's declared fields into a form map with
 * parseFieldsToMap. handle runs the call, logs the HTTP code and parses the body into a RespShell,
 * parsing its result field a second time into the requested type. It then sends the outcome either
 * to onNext and onCompleted or to onError.
 */
package com.rentato.shiningwhitelibrary.model.net.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.rentato.android.logger.Fields;
import com.rentato.shiningwhitelibrary.model.net.HttpConfig;
import com.rentato.shiningwhitelibrary.model.net.api.bean.req.ReqGenerateAccessToken;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespGenerateAccessToken;
import com.rentato.shiningwhitelibrary.model.net.api.bean.resq.RespShell;
import com.rentato.shiningwhitelibrary.model.net.exception.HttpException;
import com.rentato.shiningwhitelibrary.model.net.exception.ServerException;
import com.rentato.shiningwhitelibrary.utils.LogUtil;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class V2ApiTest {
    /**
     * Null until initApi runs, so subscribing before that throws a NullPointerException inside
     * call.
     */
    private static BaiHHV2InterfaceTest baiHHV2ApiTest;
    public static final String LOG_TAG = "V2ApiTest";
    public static void initApi(){
        // The base URL comes from the system property bhh.v2test.base, with a built-in default;
        // the Gson instance comes from HttpConfig, the same source handle uses for its own parses.
        baiHHV2ApiTest = new Retrofit.Builder()
                .baseUrl(System.getProperty("bhh.v2test.base", "https://api.lending.example/"))
                .client(HttpConfig.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(HttpConfig.getGlobalJsonParse()))
                .build()
                .create(BaiHHV2InterfaceTest.class);
    }

    public static Observable<RespShell<RespGenerateAccessToken>> generateAccessTokenNoEncrypt(final ReqGenerateAccessToken pms){
        // Nothing is sent until subscription, and the request then runs on the subscribing thread
        // because handle uses the blocking execute.
        return Observable.create(new Observable.OnSubscribe<RespShell<RespGenerateAccessToken>>() {
            @Override
            public void call(Subscriber<? super RespShell<RespGenerateAccessToken>> subscriber) {
                // Field names of the bean become form keys; with the no-argument constructor
                // encryptData is null and goes out as a single space.
                Call<JsonObject> call = baiHHV2ApiTest.generateAccessTokenNoEncrypt(parseFieldsToMap(pms));//无加密
                handle(call, subscriber, RespGenerateAccessToken.class);
            }
        });
    }

    /*
     * 对象转Map
     * @param pms
     * @return
     */
    private static Map parseFieldsToMap(Object pms) {


        // getDeclaredFields returns only fields declared on this exact class, so inherited fields
        // are not sent.
        Field[] fileds = pms.getClass().getDeclaredFields();

        Map<String, String> map = new HashMap<>();
        for (Field filed : fileds) {
            filed.setAccessible(true);
            Object val;
            try {
                val = filed.get(pms);
                // Null values become " " instead of being dropped, so the key still reaches the
                // server.
                map.put(filed.getName(), val == null ? " " : val.toString());// 值为null时转成" "
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out of the map and the loop goes on.
                e.printStackTrace();
            }
        }

        return map;
    }

    /*
     * 处理网络请求
     * @param call
     * @param subscriber
     * @param type type 为本次请求的result字段的参数类型
     */
    private static <T> void handle(Call<JsonObject> call, Subscriber<? super RespShell<T>> subscriber, final Type type) {

        Response<JsonObject> response = null;
        try {
            // Blocks until the response arrives; network failures land in the IOException branch.
            response = call.execute();

            // Copied into a final local so the anonymous Fields initializer can capture it.
            final Response<JsonObject> finalResponse = response;
            // The HTTP status code is logged for every response, before it is checked. Headers and
            // body are not logged.
            LogUtil.withFields(new Fields() {
                {
                    put("code", String.valueOf(finalResponse.code()));
                }
            }).v(LOG_TAG, "网络请求-结束");

            // Only 2xx codes pass; any other code becomes an HttpException carrying the request
            // URL and the code.
            if (response.isSuccessful()) {

                JsonObject isOk = response.body();
                Type t = new TypeToken<RespShell<T>>() {
                }.getType();

                // This first pass fills status and message; result is parsed again below with the
                // caller's type.
                RespShell<T> shell = HttpConfig.getGlobalJsonParse().fromJson(response.body(), t);

                //有result参数的接口，将公共result字段，解析出来赋给shell.result
                if (isOk.has("result")) {
                    JsonElement result = isOk.get("result");
                    // For "result":null the element is a JsonNull, not null, so the else branch
                    // runs and Gson yields null.
                    if (result != null) {
                        // A result sent as a JSON string holds JSON text. For example
                        // "result":"{\"a\":1}" prints with a leading quote, getAsString gives
                        // {"a":1}, and that is parsed into type. Objects and arrays are parsed
                        // directly.
                        if (result.toString().startsWith("\"")) {
                            //如果需要二次解析，result为String的公共字段转Object
                            shell.result = HttpConfig.getGlobalJsonParse().fromJson(result.getAsString(), type);
                        } else {
                            shell.result = HttpConfig.getGlobalJsonParse().fromJson(result, type);
                        }
                    }

                }
                //根据status获取不同的返回，成功将数据返回，失败以error的形式返回
                if ("20000114".equals(shell.status)) {
                    // Only this exact status string counts as success; any other status, including
                    // a missing one, goes to onError.
                    subscriber.onNext(shell);
                    // Completion follows the single value; the error paths never call it.
                    subscriber.onCompleted();

                } else if ("40399114".equals(shell.status)) {
                    // This status has its own branch, but the exception carries the same code and
                    // message the generic branch would build.
                    subscriber.onError(new ServerException("40399114", shell.message));
                } else {
                    subscriber.onError(new ServerException(shell.status, shell.message));
                }

            } else {
                subscriber.onError(new HttpException(
                        response.raw().request().url().toString(),
                        response.code()));
            }

        } catch (IOException e) {
            // Only IOException is turned into onError here; other exceptions are not caught in
            // handle.
            subscriber.onError(e);
        }
    }

}
