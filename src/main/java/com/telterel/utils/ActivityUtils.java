package com.telterel.utils;

import android.app.Activity;

import com.telterel.utils.activity.ActivityStack;

/**
 * 页面初始化：登记到Activity栈，退出应用时一并关闭
 */
public class ActivityUtils {
    public static void init(Activity activity) {
        ActivityStack.getInstance().addActivity(activity);
    }
}
