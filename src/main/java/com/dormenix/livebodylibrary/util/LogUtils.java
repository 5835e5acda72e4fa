package com.dormenix.livebodylibrary.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LiveBody";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
