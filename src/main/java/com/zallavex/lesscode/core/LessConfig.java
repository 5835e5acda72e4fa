/*
 * Holds library-wide settings in static fields behind a lazily created singleton; setContext
 * stores the Context that AppInfo and DiskCache read.
 */
package com.zallavex.lesscode.core;

import android.content.Context;

public final class LessConfig {
    static String cacheDirName;
    static boolean debugMode;
    static int maxCacheSize;
    private static volatile LessConfig instance = null;
    static int retryCount = 5;
    static int connectTimeout = 5000;
    static int readTimeout = 5000;
    static String appKey;
    static Context context = null;

    public static LessConfig getInstance() {
        // Double-checked locking on a volatile field creates at most one instance even under
        // concurrent first calls.
        if (instance == null) {
            synchronized (LessConfig.class) {
                if (instance == null) {
                    instance = new LessConfig();
                }
            }
        }
        return instance;
    }

    public LessConfig setContext(Context appContext) {
        context = appContext;
        return this;
    }
}
