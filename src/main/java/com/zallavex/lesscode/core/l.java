package com.zallavex.lesscode.core;

import android.widget.Toast;

/**
 * Short toasts on LessConfig's context.
 */
public final class l {
    public static void a(int resId) {
        Toast.makeText(LessConfig.context, resId, Toast.LENGTH_SHORT).show();
    }
}
