/*
 * Runs a liveness step that waits for a usable face, then counts head turns reported by the engine
 * until enough left-and-right pairs are seen. checkHeadShake calls prepareCheck, loops on
 * checkFaceAvailability until it returns 1, and needs checkHeadOrientation to return 0 before the
 * shake phase starts. The phase ends on a pass, on cancellation or stop, or with result -2 after
 * too many small-face frames or a no-face timeout. resetHoldTime and finishCheck then run on every
 * path before result is returned.
 */
package com.dormenix.Authenticator;

import android.util.Log;

import com.dormenix.FaceEngineLib.DetectionResult;

public class HeadShakeAuthenticator extends BaseAuthenticator {
    private String logTag = "CheckingHeadShake";
    /**
     * Cleared at the start of every check and set once enough pairs are counted; setting it ends
     * both loops.
     */
    private boolean passed = false;

    /**
     * Each counter caps one kind of prompt at three showings. Nothing here resets them, so the cap
     * holds across repeated calls on the same object.
     */
    int noFaceWarnings,shakeWarnings,noFrameWarnings;


    HeadShakeAuthenticator(LiveBodyAuthTask task) {
        super(task);
    }

    /**
     * 摇头检测
     */
    public int checkHeadShake(boolean isTheFirst, int WaitingTime) {
        Log.i(logTag, "checkHeadOrientation ~ isTheFirst = " + Boolean.toString(isTheFirst) + " : WaitingTime = " +
                Integer.toString(WaitingTime));
        int NoFaceDetectionThreshold, TotalNumberOfPassedHeadShakingTests;
        float HeadShakingThreshold;
        boolean bExitChecking = false;

        // 读参数
        NoFaceDetectionThreshold = Integer.valueOf(getConfig().getProperty("NoFaceDetectionThreshold", Integer.toString(20)));
        // Config values are parsed on every call; a non-numeric value makes valueOf throw
        // NumberFormatException out of this method.
        TotalNumberOfPassedHeadShakingTests = Integer.valueOf(getConfig().getProperty("TotalNumberOfPassedHeadShakingTests", Integer.toString(4)));
        HeadShakingThreshold = Float.valueOf(getConfig().getProperty("HeadShakingThreshold", Float.toString(12.f)));

        passed = false;

        // Only status 1 starts checking; -2 becomes result -2 and any other status becomes -100.
        int nStatus = prepareCheck();
        if (nStatus == 1) {
            while (!bExitChecking && !cancelled && !stopped && !passed) {
                byte[] mPreviewImage = getPreview();
                DetectionResult detection = new DetectionResult();
                int iReturn = getEngine().checkFaceAvailability(mPreviewImage, getPreviewWidth(), getPreviewHeight(), isTheFirst,detection);
                if (iReturn == -3) { // 有人脸,但有一部分不在边框内
                    Log.i("Head checking", "Head out of frame1");
                }

                // -2 aborts through abortCheck. Values other than -2 and 1, including the logged
                // -3, fall through, and the loop takes the next frame without a prompt.
                if (iReturn == -2) {
                    abortCheck();
                    passed = false;
                    break;
                } else if (iReturn == 1) {
                    int iOrientCheck = -1;
                    // Orientation is read from a fresh preview, not the frame that passed the
                    // availability test, and that same fresh frame is saved below.
                    byte[] imageFaceDetected = getPreview();
                    int iWidth = getPreviewWidth();
                    int iHeight = getPreviewHeight();
                    iOrientCheck = (int) getEngine().checkHeadOrientation(imageFaceDetected, iWidth, iHeight);
                    // Only 0 starts the shake phase; any other value uses one of the three
                    // no-frame prompts, and the outer loop tries again.
                    if (iOrientCheck == 0) {
                        // iNeginNum and iPosnum count frames read at +15 and -15, and iNumOfPass
                        // counts completed pairs. The other two counters track consecutive bad
                        // frames.
                        int iNumOfPass = 0, iNeginNum = 0, iPosnum = 0;
                        int iSmallFaceNum = 0;
                        float currentHeadAngle = 0.0f;
                        int iNoFaceDetectionCount = 0;
                        showPrompt("Please shake your head");
                        saveImage("head_shake_test.jpg", imageFaceDetected, iWidth, iHeight);
                        while (!passed && !cancelled && !stopped) {
                            byte[] imageHeadShakeTest = getPreview();
                            currentHeadAngle = getEngine().checkHeadOrientation(imageHeadShakeTest, getPreviewWidth(), getPreviewHeight());
                            Log.i(logTag, "currentHeadAngle: "+currentHeadAngle);

                            // Any reading other than -360 means a face was found, so the no-face
                            // timer and streak start over.
                            if(currentHeadAngle != -360.0f){ // -360: no face
                                resetNoFaceTimer();
                                iNoFaceDetectionCount = 0;
                            }

                            // The small-face streak counts only consecutive -3 readings.
                            if(currentHeadAngle != -3.0f){
                                iSmallFaceNum = 0;
                            }

                            if (currentHeadAngle == -3.0f){ // -3: face too small
                                iSmallFaceNum++;
                                if(!tolerateSmallFace) {
                                    // Example: seven -3 frames in a row only prompt, and the
                                    // eighth sets result to -2 and leaves before prompting. This
                                    // does not happen when tolerateSmallFace is set.
                                    if(iSmallFaceNum >= 8){
                                        result = -2;
                                        break;
                                    }
                                }
                                showPrompt("Face too small");
                            }
                            else if(currentHeadAngle == -360.0f){
                                iNoFaceDetectionCount++;
                                // Each no-face frame waits 500 ms, so the prompt at a streak of
                                // six comes after at least 3 s of waiting.
                                delay(500);
                                Log.i(logTag,"continuousNoFaceNumber: "+Integer.toString(iNoFaceDetectionCount));
                                if(iNoFaceDetectionCount > 5){
                                    if(noFaceWarnings < 3){
                                        showPrompt("No face detected");
                                        noFaceWarnings++;
                                    }
                                }
                                // The timer is reset before leaving with -2, so a later check does
                                // not begin already timed out.
                                if(isNoFaceTimeout()) {
                                    resetNoFaceTimer();
                                    result = -2;
                                    break;
                                }
                            }
                            else if(currentHeadAngle != 360.0f){
                                if(shakeWarnings < 3) {
                                    showPrompt("Please shake your head");
                                    shakeWarnings++;
                                }
                            }

                            // Only exact +15 and -15 readings count; the float comparison ignores
                            // every other angle.
                            if(currentHeadAngle == 15.0f){
                                iNeginNum ++;
                            }
                            else if(currentHeadAngle == -15.0f){
                                iPosnum ++;
                            }

                            // one shake counts once the head has turned to both sides
                            if(iNeginNum > 0 && iPosnum > 0){
                                // Example: readings +15, +15, -15 leave the counts at 2 and 1, so
                                // one pass is counted and both reset. With the default target of
                                // 4, four such pairs pass the test.
                                iNumOfPass ++;
                                iNeginNum = 0;
                                iPosnum = 0;
                            }
                            Log.i(logTag, "iNumOfPass=" + iNumOfPass);
 
                            // The target comes from TotalNumberOfPassedHeadShakingTests, default
                            // 4.
                            if(iNumOfPass >= TotalNumberOfPassedHeadShakingTests){
                                passed = true;
                                onCheckPassed();
                                Log.i(logTag, "Head shaking test passed");
                            }
                        } // end while

                        // After a -2 exit the outer loop breaks at once; otherwise bExitChecking
                        // ends it.
                        if (result == -2) break;
                        bExitChecking = true;

                    } // end if orientation success.
                    else {
                        if(noFrameWarnings < 3) {
                            showPrompt("No face detected");
                            noFrameWarnings++;
                        }
                    }

                } // end iReturn == 1
            } // end while #1
        } // end nStatus == 1
        else if (nStatus == -2) {
            result = -2;
        } else {
            result = -100;
        }

        resetHoldTime();
        finishCheck();
        return result;
    }

    /**
     * 设置摇头检测阈值
     */
    public void setThreshold(float threshold) {
        // Passes the value unchanged to the engine's head-shaking threshold setter.
        getEngine().setHeadshakingTestThreshold(threshold);
    }
}
