package com.dormenix.Authenticator;

/**
 * 闭眼检测: passes when the eyes stay closed for the hold time.
 */
class CloseEyesTest extends BaseAuthenticator {

    CloseEyesTest(LiveBodyAuthTask task) {
        super(task);
    }

    public int checkCloseEyes(boolean isTheFirst, int waitingTime) {
        if (prepareCheck() != 1) {
            result = -100;
        } else {
            showPrompt("Please close your eyes");
            while (!cancelled && !stopped && result == 0) {
                byte[] frame = getPreview();
                int eyes = getEngine().checkEyeAction(frame, getPreviewWidth(), getPreviewHeight());
                if (eyes == -360 && isNoFaceTimeout()) {
                    result = -2;
                } else if (eyes == 1) {
                    resetNoFaceTimer();
                    saveImage("CloseEyes_test.jpg", frame, getPreviewWidth(), getPreviewHeight());
                    addHoldTime(100);
                    delay(100);
                    if (isHoldTimeReached()) {
                        onCheckPassed();
                    }
                } else {
                    resetHoldTime();
                }
            }
        }
        finishCheck();
        return result;
    }

    public void setThreshold(float threshold) {
        getEngine().setEyeblinkTestThreshold(threshold);
    }
}
