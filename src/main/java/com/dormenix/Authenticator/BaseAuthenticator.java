package com.dormenix.Authenticator;

import com.dormenix.FaceEngineLib.FaceEngine;

import java.util.Properties;

/**
 * One timed liveness check on the task's preview frames. result is 1 when passed, 0 when the time
 * ran out, -2 when the face left the frame too long, -1 when the engine gave up.
 */
public abstract class BaseAuthenticator {
    static final int CHECK_SECONDS = 10;
    static final int HOLD_MILLIS = 1000;
    static final int NO_FACE_MILLIS = 5000;

    final LiveBodyAuthTask task;
    public boolean isFirstTest;
    protected int result;
    protected boolean cancelled;
    protected boolean stopped;
    protected boolean tolerateSmallFace;
    private long deadline;
    private long shownSeconds;
    private long noFaceSince;
    private int holdTime;

    BaseAuthenticator(LiveBodyAuthTask task) {
        this.task = task;
    }

    protected FaceEngine getEngine() {
        return task.faceEngine;
    }

    protected Properties getConfig() {
        return task.faceProperties;
    }

    /** Starts the countdown and waits for the first frame: 1 when ready, -1 without an engine. */
    protected int prepareCheck() {
        result = 0;
        stopped = false;
        if (getEngine() == null) {
            return -1;
        }
        deadline = System.currentTimeMillis() + CHECK_SECONDS * 1000;
        shownSeconds = -1;
        resetNoFaceTimer();
        resetHoldTime();
        while (getPreview().length == 0 && !cancelled && !stopped) {
            delay(10);
        }
        return 1;
    }

    /** The current frame; also follows the task's cancel and the countdown. */
    protected byte[] getPreview() {
        cancelled = task.canceled;
        stopped = stopped || !task.running;
        long left = Math.max(0, (deadline - System.currentTimeMillis() + 999) / 1000);
        if (left == 0) {
            stopped = true;
        }
        if (left != shownSeconds) {
            shownSeconds = left;
            task.sendMessage("CountDown", Long.toString(left));
        }
        return task.getFrameData();
    }

    protected int getPreviewWidth() {
        return task.getFrameWidth();
    }

    protected int getPreviewHeight() {
        return task.getFrameHeight();
    }

    protected void showPrompt(String text) {
        task.sendMessage("updateInstruction", text);
    }

    protected void saveImage(String name, byte[] frame, int width, int height) {
        task.captureImage(name, frame, width, height);
    }

    protected void delay(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            stopped = true;
        }
    }

    protected void resetNoFaceTimer() {
        noFaceSince = System.currentTimeMillis();
    }

    protected boolean isNoFaceTimeout() {
        return System.currentTimeMillis() - noFaceSince > NO_FACE_MILLIS;
    }

    protected void addHoldTime(int millis) {
        holdTime += millis;
    }

    protected void resetHoldTime() {
        holdTime = 0;
    }

    protected boolean isHoldTimeReached() {
        return holdTime >= HOLD_MILLIS;
    }

    protected void onCheckPassed() {
        result = 1;
    }

    protected void abortCheck() {
        result = -1;
        stopped = true;
    }

    protected void finishCheck() {
        task.sendMessage("CountDown", "off");
    }

    public void setAcrossTestsThreshold(float threshold) {
        getEngine().setAcrossTestsThreshold(threshold);
    }
}
