package com.telterel.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口设置：软键盘不自动弹出，弹出时平移页面
 */
public class WindowUtils {
    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
