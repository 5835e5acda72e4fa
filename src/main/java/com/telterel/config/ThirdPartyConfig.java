/*
 * Starts Bugly crash reporting with a debug or release app id chosen by the flag, using AppPrefs's
 * stored context, so AppPrefs.setContext must run before initCrashReport.
 */
package com.telterel.config;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class ThirdPartyConfig {


    public static String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static void init(Application app) {
    }

    public static void initCrashReport(final boolean isDebugModle) {
        if (isDebugModle) {
            CrashReport.initCrashReport(AppPrefs.getContext(), "YOUR_BUGLY_DEBUG_APP_ID", true);
        } else {
            CrashReport.initCrashReport(AppPrefs.getContext(), "YOUR_BUGLY_RELEASE_APP_ID", true);
        }
    }
}
