/*
 * Logging helpers that prefix each message with a caller tag built from the current stack trace,
 * holding thread name, file, line and method. They write under the fixed tag [钱包生活], either to
 * System.out or to Android's Log at info, debug or error level. Each call rebuilds the tag through
 * getCallerTag, and when no tag is found the bare message is written. A long-duration toast helper
 * sits alongside.
 */
package com.telterel.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil2 {

    /**
     * callerClassName takes the class name of the frame at index 2, the first frame the loop
     * checks. The second loop then builds a tag from the first frame that is not native, not in
     * Thread and not in that class, or returns null if no frame qualifies.
     */
    public static  String getCallerTag() {
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        if (stackTraceElement != null) {
            String callerClassName = "";
            for (int i = 2; i < stackTraceElement.length; i++) {
                if (!stackTraceElement[i].getClass().equals(LogUtil2.class)) {
                    callerClassName = stackTraceElement[i].getClassName();
                    break;
                }
            }

            for (StackTraceElement element : stackTraceElement) {
                if (element.isNativeMethod()) continue;
                if (element.getClassName().equals(Thread.class.getName() )) continue;
                if (element.getClassName().equals(callerClassName.toString() )) continue;
                return "LogUtil[ "
                        + Thread.currentThread().getName()
                        + ": "
                        + element.getFileName()
                        + ":"
                        + element.getLineNumber()
                        + " "
                        + element.getMethodName()
                        + " ]";
            }
        }
        return null;
    }

    public static void printLog(String message){
        String tag = getCallerTag();
        if (tag != null) {
            System.out.println( "[钱包生活]" + tag + " - " + message);
        } else {
            System.out.println("[钱包生活]"+ message.toString());
        }
    }

    public static  void logInfo(Object message) {
        String tag = getCallerTag();
        if (tag != null) {
            Log.i("[钱包生活]", tag + " - " + message);
        } else {
            Log.i("[钱包生活]", message.toString());
        }
    }

    public static void logDebug(Object message){
        String tag = getCallerTag();
        if (tag != null) {
            Log.d("[钱包生活]", tag + " - " + message);
        } else {
            Log.d("[钱包生活]", message.toString());
        }
    }

    public static void logError(Object message){
        String tag = getCallerTag();
        if (tag != null) {
            Log.e("[钱包生活]", tag + " - " + message);
        } else {
            Log.e("[钱包生活]", message.toString());
        }
    }

    /**
     * Passes the exception as Log's throwable argument, so its stack trace is printed under the
     * message "error".
     */
    public static void logException(Exception message){
        Log.e("[钱包生活]","error",message);
    }

    /**
     * A null context shows nothing; otherwise the toast uses LENGTH_LONG.
     */
    public static void showToast(Context context,String text){
        if(context != null){
            Toast.makeText(context,text, Toast.LENGTH_LONG).show();
        }
    }




}
