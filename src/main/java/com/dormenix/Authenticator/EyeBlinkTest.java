package com.dormenix.Authenticator;

/**
 * 眨眼检测: passes after the configured number of blinks (eyes closed, then open again).
 */
class EyeBlinkTest extends CloseEyesTest {
    private int needed, blinks;
    private boolean closed;

    EyeBlinkTest(LiveBodyAuthTask task) {
        super(task);
        logTag = "CheckingEyeBlink";
        prompt = "Please blink your eyes";
        imageName = "eye_blink_test.jpg";
    }

    public int checkEyeBlink(boolean isTheFirst, int WaitingTime) {
        // 读参数
        needed = Integer.valueOf(getConfig().getProperty("TotalNumberOfPassedEyeblinkTests", Integer.toString(2)));
        blinks = 0;
        closed = false;
        return checkEyes(isTheFirst, WaitingTime);
    }

    @Override
    boolean countsToPass(int eyeStatus) {
        if (eyeStatus == 1) {
            closed = true;
        } else if (eyeStatus == 0 && closed) {
            closed = false;
            blinks++;
        }
        return blinks >= needed;
    }
}
