/*
 * Builds one shared OkHttp client and exposes its persistent cookie store. The client is created
 * lazily through a holder class on the first getClient call, and that same call is what assigns
 * the cookie jar, so the cookie helpers need getClient to have run first. Every request passes
 * through an interceptor that appends common query parameters and rebuilds POST form bodies. It
 * then adds a _sign parameter computed over the query and form text. Responses marked as
 * AES-encrypted have their bodies replaced with the decrypted text.
 */
package com.telterel.http;

import android.os.Build;
import android.text.TextUtils;

import com.telterel.config.AppPrefs;
import com.telterel.config.ServerConfig;
import com.telterel.utils.AesUtils;
import com.telterel.utils.DeviceUtils;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.qianbaocard.coresdk.SignUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp3管理器
 */
public class OkHttpManager {
    /**
     * Assigned only in createClient, so it stays null until the client holder has been
     * initialized.
     */
    private static ClearableCookieJar cookieJar;

    public static OkHttpClient getClient() {
        return ClientHolder.client;
    }

    /**
     * 描述：延迟创建的默认Client
     */
    private static class ClientHolder {
        /**
         * The JVM initializes this holder once, the first time getClient touches it, so concurrent
         * first calls still share one client.
         */
        private static final OkHttpClient client = createClient();
    }

    /**
     * 添加公共请求头、公共参数及签名，并解密加密的响应
     */
    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request.Builder requestBuilder;
            final Request request = chain.request();
            requestBuilder = request.newBuilder();
            requestBuilder.addHeader("Accept-Resthub-Spec", "application/vnd.resthub.v2+json");
            requestBuilder.addHeader("Uni-Source", "QBLife/Android (OS/" + Build.VERSION.SDK_INT + "APP/3.3.0)");

            String ac_token;
            // A missing token is sent as an empty _ac_token value rather than leaving the
            // parameter out.
            if (AppPrefs.getUserTokenInfo().getAc_token() != null) {
                ac_token = AppPrefs.getUserTokenInfo().getAc_token();
            } else {
                ac_token = "";
            }

            final HttpUrl.Builder httpUrl = request.url().newBuilder()
                    .addQueryParameter("_ac_token", ac_token)
                    .addQueryParameter("_platform", "app")
                    .addQueryParameter("_os", "android")
                    .addQueryParameter("_sysVersion", Build.VERSION.SDK_INT + "")
                    .addQueryParameter("_appVersion", "3.3.0")
                    .addQueryParameter("_model", Build.MODEL + "")
                    .addQueryParameter("_caller", "qbsh")
                    .addQueryParameter("_appChannel", "")
                    .addQueryParameter("channel", "02")
                    .addQueryParameter("_openUDID", DeviceUtils.getDeviceId2(AppPrefs.getContext()));

            //debug模式
            if (ServerConfig.debugMode) {
                httpUrl.addQueryParameter("__intern__show-error-mesg", "1");
            }
            // The query is captured before _sign is added, so the signed text excludes the
            // signature itself. Everything after the first '?' is kept: ...?a=1 becomes
            // a=1&_ac_token=...&_platform=app and so on.
            String _query = httpUrl.build().toString();
            _query = new StringBuilder(_query.substring(_query.indexOf("?") + 1)).toString();
            StringBuilder requertBody = new StringBuilder("");

            //处理签名，POST请求的表单参数也参与签名
            if (HttpMethods.isPost(request.method())) {  //post请求
                // A POST is assumed to carry a FormBody, since the body is cast to one. Its fields
                // are copied into a fresh builder and then joined as encoded name=value pairs with
                // '&', so fields x=1 and y=2 give x=1&y=2.
                FormBody.Builder newBuilder = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) request.body();
                for (int i = 0; i < oidFormBody.size(); i++) {    //追加表单信息
                    newBuilder.add(oidFormBody.name(i), oidFormBody.value(i));
                }
                FormBody body = newBuilder.build();
                for (int i = 0; i < body.size(); i++) {
                    requertBody.append(requertBody.length() > 0 ? "&" : "").append(body.encodedName(i))
                            .append("=").append(body.encodedValue(i) == null ? "" : body.encodedValue(i));
                }
                // The copied form body replaces the original, so the body sent matches the text
                // that was signed.
                requestBuilder.method(request.method(), newBuilder.build());

            }

            // The value returned by SignUtil.a becomes the _sign parameter. It is given the method
            // name, the query with a trailing '&' and the form text, which is empty for GET. Any
            // method other than POST is passed as GET here.
            String sign = SignUtil.a(AppPrefs.getContext(), HttpMethods.isPost(request.method()) ? "POST" : "GET", _query + "&", requertBody.toString());
            httpUrl.addQueryParameter("_sign", sign);
            //重新包装request
            Request request2 = requestBuilder.url(httpUrl.build()).build();

            // This interceptor is registered before the logging one, so the logger sees the signed
            // request and the response before decryption.
            final Response response = chain.proceed(request2);
            String contentEncrypt = null;
            // The hyphenated header name is preferred. The underscore form is consulted only when
            // the hyphenated one is absent or empty.
            if (TextUtils.isEmpty(response.header("Content-Encrypt"))) {
                contentEncrypt = response.header("Content_Encrypt");
            } else {
                contentEncrypt = response.header("Content-Encrypt");
            }
            if (!TextUtils.isEmpty(contentEncrypt)) {
                if ("AES/QBSH".equals(contentEncrypt)) {
                    ResponseBody resBody = response.body();
                    MediaType mediaType = resBody.contentType();
                    String content = null;
                    try {
                        // string() consumes the original body, so a new body with the same media
                        // type has to be built in both the success and failure branches.
                        content = AesUtils.decrypt(resBody.string());
                        //重新构建响应对象
                        return response.newBuilder()
                                .body(ResponseBody.create(mediaType, content))
                                .build();
                    } catch (Exception e) {
                        // Any decryption failure yields an empty body while keeping the status and
                        // headers of the original response.
                        return response.newBuilder()
                                .body(ResponseBody.create(mediaType, ""))
                                .build();
                    }
                }
            }

            // Responses without the encryption header, or with a different marker value, pass
            // through unchanged.
            return response;
        }
    };

    /**
     * 创建默认Client：拦截器、持久化cookie、超时、缓存
     *
     * @return
     */
    private static OkHttpClient createClient() {
        // Also assigns the shared cookieJar, which persists cookies through SharedPreferences so
        // they survive app restarts. Bodies are logged only in debug mode.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(ServerConfig.debugMode
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //这个是持久化cookie
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppPrefs.getContext()));

        // setup OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .cookieJar(cookieJar) // 使用持久化cookie
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .cache(createCache());
        // Connect, read and write timeouts are each 30 seconds and apply separately.
        return builder.build();
    }

    /**
     * OkHttp缓存
     *
     * @return
     */
    private static Cache createCache() {
        File cacheDirectory = new File(AppPrefs.getContext().getCacheDir(), "OkCache");
        // 50 * 1024 * 1024 sets a 52,428,800-byte limit for the OkCache folder inside the app
        // cache directory.
        return new Cache(cacheDirectory, 50 * 1024 * 1024);
    }

    /**
     * 描述：获取api baseurl对应的所有Cookie
     *
     * @return
     */

    public static List<Cookie> getCookies() {
        // Returns the stored cookies that match the API base URL. Calling this before getClient
        // has created the jar throws a NullPointerException.
        return cookieJar.loadForRequest(HttpUrl.parse(ServerConfig.apiBaseUrl));
    }

    /**
     * 描述：获取api baseurl对应的cookiestr
     *
     * @return
     */
    public static String getCookieString() {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : getCookies()) {
            sb.append(cookie.toString()).append(";");
        }
        // Strips the trailing ';' so cookies c1 and c2 join as c1;c2, using each cookie's
        // toString. With no cookies the result is an empty string.
        if (sb.length() > 0) {
            int last = sb.lastIndexOf(";");
            if ((sb.length() - 1) == last) {
                sb.deleteCharAt(last);
            }
        }
        return sb.toString();
    }

    /**
     * 描述：清除cookies
     */
    public static void clearCookies() {
        // Removes cookies from both the in-memory cache and the SharedPreferences store, and needs
        // the jar to exist.
        cookieJar.clear();
    }


}
