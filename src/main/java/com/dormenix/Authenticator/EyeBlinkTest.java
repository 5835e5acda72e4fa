package com.dormenix.Authenticator;

/**
 * 眨眼检测: passes after the configured number of blinks (eyes closed, then open again).
 */
class EyeBlinkTest extends BaseAuthenticator {

    EyeBlinkTest(LiveBodyAuthTask task) {
        super(task);
    }

    public int checkEyeBlink(boolean isTheFirst, int waitingTime) {
        int needed = Integer.valueOf(getConfig().getProperty("TotalNumberOfPassedEyeblinkTests", "2"));
        if (prepareCheck() != 1) {
            result = -100;
        } else {
            showPrompt("Please blink your eyes");
            int blinks = 0;
            boolean closed = false;
            while (!cancelled && !stopped && result == 0) {
                byte[] frame = getPreview();
                int eyes = getEngine().checkEyeAction(frame, getPreviewWidth(), getPreviewHeight());
                if (eyes == -360) { // -360: no face
                    if (isNoFaceTimeout()) {
                        result = -2;
                    }
                    showPrompt("No face detected");
                    delay(500);
                    continue;
                }
                resetNoFaceTimer();
                if (eyes == 1) {
                    closed = true;
                } else if (eyes == 0 && closed) {
                    closed = false;
                    saveImage("eye_blink_test.jpg", frame, getPreviewWidth(), getPreviewHeight());
                    if (++blinks >= needed) {
                        onCheckPassed();
                    }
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
