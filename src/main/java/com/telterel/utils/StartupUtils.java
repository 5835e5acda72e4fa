package com.telterel.utils;

import android.app.Activity;

import com.telterel.config.Constant;
import com.zallavex.lesscode.core.PreferenceUtil;

/**
 * 首页创建后：记下应用已不是首次使用
 */
public class StartupUtils {
    public static void onHomeCreated(Activity activity) {
        PreferenceUtil.put(Constant.PREFERENCE_KEY_FIRST_USING, "false");
    }
}
