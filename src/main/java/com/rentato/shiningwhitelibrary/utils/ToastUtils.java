package com.rentato.shiningwhitelibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the credit SDK's screens.
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
