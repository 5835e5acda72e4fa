/*
 * Holds a Handler bound to the main thread's looper; each new holder creates its own Handler.
 */
package com.norsarel.fanbeiapp.wxapi;

import android.os.Handler;
import android.os.Looper;

public class HandlerHolder {

    private Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
