package com.telterel.base;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.telterel.config.AppPrefs;
import com.telterel.http2.HttpManager;
import com.telterel.utils.activity.ActivityStack;
import com.zallavex.lesscode.core.LessConfig;

/**
 * 应用基类：设置全局Context，初始化存储与http2
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.setContext(this);
        LessConfig.getInstance().setContext(this);
        Hawk.init(this).build();
        HttpManager.getInstance().init(this);
    }

    /** 关闭所有页面，退出应用 */
    public static void exitApp() {
        ActivityStack.getInstance().finishAll();
    }
}
