package com.dormenix.Authenticator;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the screen that it is gone, so the task stops its checks.
 */
class ResultHandler extends Handler {
    final LiveBodyAuthTask task;

    ResultHandler(LiveBodyAuthTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.getData().getBoolean("shouldCancelThread")) {
            task.canceled = true;
            task.running = false;
        }
    }
}
