/*
 * Turns request outcomes into user feedback, but only while the Activity given at construction is
 * still reachable through a weak reference. Server messages go to the abstract showMessage, which
 * each Activity implements. Failures are matched by type and shown as a fixed toast text:
 * connection and unknown-host errors, timeouts, HTTP errors chosen by status code in messageFor,
 * and JSON or parse errors.
 */
package com.telterel.http2;

import android.app.Activity;
import android.net.ParseException;
import android.support.annotation.UiThread;

import com.telterel.net.callback.StringCallback;
import com.telterel.utils.ToastUtils2;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * 请求失败，所有失败Toast统一处理,
 * 思路：对Activity弱引用
 */
public abstract class ActivityErrorHandler extends StringCallback {
    /**
     * Held weakly so a pending request does not keep a finished Activity in memory; once it is
     * collected, onMessage and onError do nothing.
     */
    private WeakReference<Activity> activityRef;

    public ActivityErrorHandler(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 对引用的状态进行判断
     *
     * @return 当前绑定的Activity如果可用就返回，否则返回null
     */
    @UiThread
    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * 将后台获取到的返回状态以及描述信息传递到内部进行自定义处理成功与失败的不同数据处理
     * 通过showMessage显示错误信息给用户，不同的APP的表现可以不一样
     *
     * @param message 后台描述
     */
    @Override
    public void onMessage(String message) {
        // showMessage runs only if the Activity was still reachable when this check ran.
        if (getActivity() == null) return;
        showMessage(message);
    }

    /**
     * 网络或者其他原因导致的错误，统一处理
     *
     * @param t 发生的异常
     */
    @Override
    public boolean onError(Throwable t) {
        if (getActivity() == null) return false;
        // Stays empty for any throwable not matched below, such as a plain IOException, and then
        // no toast is shown.
        String error = "";
        if (t instanceof ConnectException) {
            error = "网络不可用";
        } else if (t instanceof UnknownHostException) {
            error = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            error = "请求网络超时";
        } else if (t instanceof HttpException2) {
            error = messageFor((HttpException2) t);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            error = "数据解析错误";
        }
        if (!error.isEmpty()) {
            ToastUtils2.showToast(error);
            return false;
        }
        return false;
    }


    /**
     * 对于HTTP错误信息，我们根据状态码，显示对应的错误描述
     */
    private String messageFor(HttpException2 httpException) {
        // Example: a 502 matches none of the listed codes, so the reason phrase from the response
        // is used as the message.
        String error;
        if (httpException.getCode() == 500) {
            error = "服务器发生错误";
        } else if (httpException.getCode() == 404) {
            error = "请求地址不存在";
        } else if (httpException.getCode() == 403) {
            error = "请求被服务器拒绝";
        } else if (httpException.getCode() == 307) {
            error = "请求被重定向到其他页面";
        } else {
            error = httpException.getResponseMessage();
        }
        return error;
    }

    /**
     * 显示错误信息给用户，在具体的Activity里实现即可。
     *
     * @param message 返回的错误描述
     */
    public abstract void showMessage(String message);
}
