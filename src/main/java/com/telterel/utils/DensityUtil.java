package com.telterel.utils;

import android.content.Context;

public class DensityUtil {
    /** dp转px（四舍五入） */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
