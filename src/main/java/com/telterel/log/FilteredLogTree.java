/*
 * Drops VERBOSE, DEBUG and INFO messages and passes every other priority on to the thread-tagged
 * tree.
 */
package com.telterel.log;

import android.util.Log;

public class FilteredLogTree extends ThreadLogTree {
    // 不输出 VERBOSE、DEBUG、INFO 级别的日志
    @Override
    protected boolean isLoggable(String tag, int priority) {
        //noinspection SimplifiableIfStatement
        if (priority == Log.DEBUG || priority == Log.VERBOSE || priority == Log.INFO) {
            return false;
        }

        // WARN, ERROR, ASSERT and any other priority value reach here.
        return true;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (isLoggable(tag, priority)) {
            super.log(priority, tag, message, t);
        }
    }
}
