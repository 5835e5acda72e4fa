package com.zallavex.lesscode.core;

import android.widget.Toast;

/**
 * Short toasts on LessConfig's context.
 */
public final class ToastUtil {
    public static void show(int resId) {
        Toast.makeText(LessConfig.context, resId, Toast.LENGTH_SHORT).show();
    }
}
