/*
 * Gives RxJava subscribers a default error path. onError logs the message, maps network, HTTP and
 * parsing exceptions to a Chinese toast text, and shows the toast only when a text was chosen.
 * onSubscribe, onNext and onComplete do nothing. The static checkResponse judges a Data reply by
 * its status string; for the unauthorized status while a cookie is held, it clears the cookies and
 * the stored user and posts LoginInvalideEvent.
 */
package com.norsarel.fanbeiapp.repository;

import android.net.ParseException;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.telterel.config.AppPrefs;
import com.telterel.http.OkHttpManager;
import com.telterel.utils.LogUtil2;
import com.telterel.utils.ToastUtils2;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.norsarel.fanbeiapp.event.LoginInvalideEvent;
import com.norsarel.fanbeiapp.repository.json.Data;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Handling rxJava exceptions
 */

public class ErrorHandlingObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil2.logError(e.getMessage());
        // The message stays empty for any exception not listed below, such as a
        // NullPointerException, which is then only logged and shows no toast.
        String msg = "";
        if (e instanceof ConnectException) {
            //网络不可用
            msg = "网络不可用";
        } else if (e instanceof UnknownHostException) {
            //网络错误
            msg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            //超时
            msg = "请求网络超时";
        } else if (e instanceof HttpException) {
            //HttpException
            msg = getHttpErrorMessage((HttpException) e);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        if (!msg.isEmpty()) {
            ToastUtils2.showToast(msg);
        }
    }

    @Override
    public void onComplete() {

    }

    private String getHttpErrorMessage(HttpException exception) {
        // Maps codes 500, 404, 403 and 307 to fixed texts. Any other code, such as 502, falls back
        // to the exception's own message.
        return exception.code() == 500 ? "服务器发生错误" :
                exception.code() == 404 ? "请求地址不存在" :
                        exception.code() == 403 ? "请求被服务器拒绝" :
                                exception.code() == 307 ? "请求被重定向到其他页面"
                                        : exception.message();
    }

    public static <T> boolean checkResponse(T data, boolean onFailureToast) {
        boolean result = false;
        // A null value returns false without a toast, and so does any value that is not a Data.
        if (data == null) return false;
        if (data instanceof Data) {
            // The logout branch needs a non-empty cookie and runs before the "2" prefix check. The
            // order matters because this status itself starts with "2": with no cookie, the same
            // status passes as success. After logging out, the method returns false.
            if (!TextUtils.isEmpty(OkHttpManager.getCookieString())
                    && ((Data) data).getStatus().endsWith("20090151")) {
                // Detect un-authorized, log out immediately
                OkHttpManager.clearCookies();
                AppPrefs.clearUser();
                EventBus.getDefault().post(new LoginInvalideEvent());
            } else if (((Data) data).getStatus().startsWith("2")) {
                // 所有status以2开头视为正常
                result = true;
            } else if (onFailureToast) {
                // Handle failure operation
                ToastUtils2.showToast(((Data) data).getMessage());
            }
        }
        // Returns true only for a status that starts with "2" and did not take the logout branch.
        return result;
    }
}
