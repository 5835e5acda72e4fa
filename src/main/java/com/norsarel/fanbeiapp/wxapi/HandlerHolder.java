package com.norsarel.fanbeiapp.wxapi;

import android.os.Handler;
import android.os.Looper;

/**
 * Exposes the Handler that the payment callback posts messages 2, 3 and 4 to. One handler for
 * every holder: the screen that waits for the WeChat pay result sets it.
 */
public class HandlerHolder {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public static void setHandler(Handler payResultHandler) {
        handler = payResultHandler;
    }
}
