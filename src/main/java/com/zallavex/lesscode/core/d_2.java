package com.zallavex.lesscode.core;

import android.app.Activity;
import android.content.Context;

/**
 * Display sizes: dp to px with the density of LessConfig's context, and the screen's width and
 * height in px.
 */
public final class d_2 {
    public static int a(float dp) {
        // Rounded to the nearest pixel, e.g. 8dp at density 1.5 gives 12.
        return (int) (dp * LessConfig.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
