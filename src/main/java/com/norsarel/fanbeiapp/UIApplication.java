/*
 * Application subclass whose onCreate starts up the app's shared services in a fixed order: it
 * selects a server environment, then sets up crash reporting, location lifecycle tracking, the
 * cashier, third-party config, downloads, analytics, logging, an SDK whose id depends on build
 * mode, and the X5 web environment. ServerConfig.applyEnv(2) is called before anything reads
 * ServerConfig.debugMode.
 */
package com.norsarel.fanbeiapp;

import android.content.Context;

import com.telterel.base.BaseApplication;
import com.telterel.config.ServerConfig;
import com.telterel.config.ThirdPartyConfig;
import com.telterel.download.DownloadConfig;
import com.telterel.download.DownloadManager;
import com.telterel.location.AmapLocator;
import com.telterel.log.FilteredLogTree;
import com.rentato.mobilecashier.QBCashier;
import com.tencent.smtt.sdk.QbSdk;

import ly.count.android.sdk.Countly;

public class UIApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ServerConfig.applyEnv(2);
        ThirdPartyConfig.initCrashReport(ServerConfig.debugMode);
        AmapLocator.getInstance().watchAppLifecycle(this);
        QBCashier.init(this);
        ThirdPartyConfig.init(this);
        ThirdPartyConfig.initCrashReport(ServerConfig.debugMode);
        initHttp(this);
        Countly.sharedInstance().setLoggingEnabled(false);
        Countly.sharedInstance().setViewTracking(true);
        Countly.sharedInstance().init(this, System.getProperty("countly.server", "https://www.baidu.com"), "YOUR_COUNTLY_APP_KEY");
        // register the log tree
        timber.log.Timber.plant(new FilteredLogTree());
        //BHH init
        if (ServerConfig.debugMode){
            // Debug mode registers with a different app id from release mode.
            com.rentato.shiningwhitelibrary.BHHManager.initSDK(this,"YOUR_BHH_DEBUG_APP_ID");
        }else{
            com.rentato.shiningwhitelibrary.BHHManager.initSDK(this,"YOUR_BHH_APP_ID");
        }
        // Both callbacks are empty, so the outcome of X5 initialization is not acted on here.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }
            @Override
            public void onCoreInitFinished() {

            }
        });

    }
    /**
     * Sets up the DownloadManager singleton with a config that allows at most six threads.
     */
    private static void initHttp(Context context) {
        DownloadConfig config = new DownloadConfig();
        config.setMaxThreadNum(6);
        DownloadManager.getInstance().init(context, config);
    }

}
