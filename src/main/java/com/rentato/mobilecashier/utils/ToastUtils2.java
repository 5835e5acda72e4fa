package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {


    /**
     * @param context 上下文
     * @param message 消息内容
     * @see Toast#makeText(Context, CharSequence, int)
     */
    public static void showToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

}
