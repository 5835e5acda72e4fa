package com.telterel.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.telterel.config.AppPrefs;

/**
 * 全局Toast，任意线程可调用
 */
public class ToastUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /** duration为Toast.LENGTH_SHORT/LENGTH_LONG，或毫秒数（大于2000按长时间） */
    public static void showToast(final String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppPrefs.getContext(), message, length).show();
            }
        });
    }

    public static void showRes(int resId) {
        showToast(AppPrefs.getContext().getString(resId));
    }
}
