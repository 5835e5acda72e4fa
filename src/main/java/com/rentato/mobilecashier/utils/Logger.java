/*
 * Static wrappers over android.util.Log that log every message under one app tag, with the
 * caller's tag prefixed as "tag - msg". d, i and the two-argument e log only when DBG is true and
 * the tag is not empty; v, w and the e overload with a Throwable log without that check. log
 * appends timestamped lines to a text file on external storage, and only when that storage is
 * mounted.
 */
package com.rentato.mobilecashier.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class Logger {

    public static final boolean LogSD = false;

    private static final String APP_TAG = "mobilecashier";

    /**
     * setDebug does nothing, so writing this field is the only way to turn the gated output on.
     */
    public static boolean DBG = false;

    private Logger() {
    }

    public static void v(String tag, String msg) {
        Log.v(APP_TAG, formatMsg(tag, msg));
    }

    public static void v(String tag, String msg, Throwable ex) {
        Log.v(APP_TAG, formatMsg(tag, msg), ex);
    }

    public static void d(String tag, String msg) {
        if (DBG && (!"".equals(tag))) {
            Log.d(APP_TAG, formatMsg(tag, msg));
        }
    }

    public static void d(String tag, String msg, Throwable ex) {
        if (DBG && (!"".equals(tag))) {
            Log.d(APP_TAG, formatMsg(tag, msg), ex);
        }
    }

    public static void i(String tag, String msg) {
        if (DBG && (!"".equals(tag))) {
            Log.i(APP_TAG, formatMsg(tag, msg));
        }
    }

    public static void i(String tag, String msg, Throwable ex) {
        if (DBG && (!"".equals(tag))) {
            Log.i(APP_TAG, formatMsg(tag, msg), ex);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(APP_TAG, formatMsg(tag, msg));
    }

    public static void w(String tag, String msg, Throwable ex) {
        Log.w(APP_TAG, formatMsg(tag, msg), ex);
    }

    public static void e(String tag, String msg) {
        if (DBG && (!"".equals(tag))) {
            Log.e(APP_TAG, formatMsg(tag, msg));
        }
    }

    public static void e(String tag, String msg, Throwable ex) {
        Log.e(APP_TAG, formatMsg(tag, msg), ex);
    }

    private static String formatMsg(String tag, String msg) {
        return tag + " - " + msg;
    }

    @Deprecated
    public static void setDebug(boolean debug) {
    }

    /**
     * A null class gives the app tag; otherwise the class's simple name is used.
     */
    public static String makeTag(Class clazz) {
        return (null == clazz) ? APP_TAG : clazz.getSimpleName();
    }

    public static void log(String TAG, String info) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "mobilecashier.txt";
            File file = new File(filePath);
            // If creating the file fails, the error is only logged, and the append below still
            // tries to open the path.
            if (!file.exists())
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    Log.d("Log", "IOException :", e);
                }

            // Append mode keeps earlier lines; each entry ends with CRLF and is written in the
            // default charset.
            try (FileOutputStream outputStream = new FileOutputStream(filePath, true)) {
                Date d = new Date();
                // toLocaleString formats the timestamp in the device locale.
                String infos = d.toLocaleString() + "[" + TAG + "]: " + info + "\r\n";
                outputStream.write(infos.getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                Log.d("Log", "IOException :", e);
            }
        }
    }

}
