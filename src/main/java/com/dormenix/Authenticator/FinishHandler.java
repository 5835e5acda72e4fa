package com.dormenix.Authenticator;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the screen that a slide animation has ended, so the task may go on.
 */
class FinishHandler extends Handler {
    final LiveBodyAuthTask task;

    FinishHandler(LiveBodyAuthTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.getData().getBoolean("shouldContinue")) {
            task.animationDone = true;
        }
    }
}
