package com.zallavex.lesscode.core;

import android.app.Activity;
import android.content.Context;

/**
 * Display sizes: dp to px with the density of LessConfig's context, and the screen's width and
 * height in px.
 */
public final class DisplayUtil {
    public static int dp2px(float dp) {
        // Rounded to the nearest pixel, e.g. 8dp at density 1.5 gives 12.
        return (int) (dp * LessConfig.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
