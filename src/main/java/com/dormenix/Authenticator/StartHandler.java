package com.dormenix.Authenticator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Takes each preview frame the camera posts and makes it the task's current frame.
 */
class StartHandler extends Handler {
    final LiveBodyAuthTask task;

    StartHandler(LiveBodyAuthTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        task.frameData = data.getByteArray("imageData2");
        task.frameWidth = data.getInt("imageWidth");
        task.frameHeight = data.getInt("imageHeight");
    }
}
