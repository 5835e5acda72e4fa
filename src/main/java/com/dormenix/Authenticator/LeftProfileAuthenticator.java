/*
 * Runs a liveness step in which the user holds the left profile until enough hold time builds up,
 * judged from per-frame values returned by the engine's checkLeftProfile. The method waits for
 * checkFaceAvailability to return 1 and for a first profile reading of 0, then saves that frame.
 * It then samples frames until isHoldTimeReached reports true, the check is cancelled or stopped,
 * or a small-face run or no-face timeout sets result to -2. resetHoldTime and finishCheck run on
 * every path before result is returned.
 */
package com.dormenix.Authenticator;

import android.util.Log;

import com.dormenix.FaceEngineLib.DetectionResult;

import java.util.Date;

public class LeftProfileAuthenticator extends BaseAuthenticator {
    private String logTag = "CheckingLeftProfile";
    /**
     * Cleared at the start of every check; setting it ends both loops.
     */
    private boolean passed = false;

    /**
     * Prompt counters capped at three showings each. They are never reset in this class, so the
     * cap holds across calls on the same object.
     */
    int noFaceWarnings, shakeWarnings, noFrameWarnings;

    LeftProfileAuthenticator(LiveBodyAuthTask task) {
        super(task);
    }

    /**
     * 左脸摇头检测
     */
    public int checkLeftProfile(boolean isTheFirst, int WaitingTime) {
        Log.i(logTag, "checkLeftProfileOrientation ~ isTheFirst = " + Boolean.toString(isTheFirst) + " : WaitingTime = " +
                Integer.toString(WaitingTime));
        int NoFaceDetectionThreshold, TotalNumberOfPassedLeftProfileTests;

        float LeftProfileThreshold;
        boolean bExitChecking = false;

        // 读参数
        NoFaceDetectionThreshold = Integer.valueOf(getConfig().getProperty("NoFaceDetectionThreshold", Integer.toString(5000)));
        // Parsed on every call; a non-numeric config value throws NumberFormatException out of the
        // method.
        TotalNumberOfPassedLeftProfileTests = Integer.valueOf(getConfig().getProperty("TotalNumberOfPassedLeftProfileTests", Integer.toString(3)));
        LeftProfileThreshold = Float.valueOf(getConfig().getProperty("LeftProfileThreshold", Float.toString(6.f)));

        passed = false;

        // Only 1 starts checking; -2 gives result -2 and any other status gives -100.
        int nStatus = prepareCheck();
        if (nStatus == 1) {
            // Declared once per call, outside both loops, and changed only inside the profile
            // phase.
            int iNoFaceDetectionCount = 0;
            while (!bExitChecking && !cancelled && !stopped && !passed) {
                byte[] mPreviewImage = getPreview();
                DetectionResult detection = new DetectionResult();
                int iReturn = getEngine().checkFaceAvailability(mPreviewImage, getPreviewWidth(), getPreviewHeight(), isTheFirst,detection);
                if (iReturn == -3) { // 有人脸,但有一部分不在边框内
                    Log.i("LeftProfile checking", "Head out of frame1");
                }

                // -2 aborts; -3 was only logged above and is treated like any other value that is
                // not 1.
                if (iReturn == -2) {
                    abortCheck();
                    passed = false;
                    break;
                } else if (iReturn == 1) {
                    float iOrientCheck = -1;
                    byte[] imageFaceDetected = getPreview();
                    int iWidth = getPreviewWidth();
                    int iHeight = getPreviewHeight();
                    // checkLeftProfile returns a float here, and only an exact 0 on this fresh
                    // frame starts the profile phase.
                    iOrientCheck = getEngine().checkLeftProfile(imageFaceDetected, iWidth, iHeight);
                    if (iOrientCheck == 0) {
                        int iNumOfPass = 0;
                        int iSmallFaceNum = 0;

                        float currentHeadAngle = 0.0f;
                        showPrompt("Please shake your left profile");
                        // These timestamps log how long saving the reference frame takes.
                        Log.d(logTag, "checkLeftProfileOrientation: start = "+new Date());
                        saveImage("left_profile_test.jpg", imageFaceDetected, iWidth, iHeight);
                        Log.d(logTag, "checkLeftProfileOrientation: end = "+new Date());
                        while (!passed && !cancelled && !stopped) {
                            byte[] imageHeadShakeTest = getPreview();
                            currentHeadAngle = getEngine().checkLeftProfile(imageHeadShakeTest, getPreviewWidth(), getPreviewHeight());
                            Log.d(logTag, "checkLeftProfileOrientation: currentHeadAngle = "+currentHeadAngle);
                            // Any non-(-360) reading counts as a face and restarts the no-face
                            // timer and streak.
                            if(currentHeadAngle != -360.0f){ // -360: no face
                                resetNoFaceTimer();
                                iNoFaceDetectionCount = 0;
                            }

                            if(currentHeadAngle != -3.0f){
                                iSmallFaceNum = 0;
                            }

                            if (currentHeadAngle == -3.0f){ // -3: face too small
                                iSmallFaceNum++;
                                if(!tolerateSmallFace) {
                                    // Example: the eighth consecutive -3 reading sets result to -2
                                    // and ends the phase before its prompt, unless
                                    // tolerateSmallFace is set.
                                    if(iSmallFaceNum >= 8){
                                        result = -2;
                                        break;
                                    }
                                }
                                showPrompt("Face too small");
                            }
                            else if(currentHeadAngle == -360.0f){
                                iNoFaceDetectionCount++;
                                // Every no-face frame waits 500 ms; the prompt starts on the sixth
                                // in a row, after at least 3 s.
                                delay(500);
                                Log.i("checkLeftOrientation","continuousNoFaceNumber: "+Integer.toString(iNoFaceDetectionCount));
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
                                    showPrompt("Please shake your left profile");
                                    shakeWarnings++;
                                }
                            }

                            // The cast truncates toward zero: 1.7 counts as a held frame and adds
                            // 80 to the hold time, while 0.4 or -0.6 become 0 and clear it.
                            if ((int) currentHeadAngle == 1){
                                iNumOfPass++;
                                addHoldTime(80);
                            }
                            else{
                                if ((int) currentHeadAngle == 0) {
                                    resetHoldTime();
                                }
                                // Any reading that is not 1 breaks the run count, but only a 0
                                // clears the hold time; -3, -360 and 360 leave it as is.
                                iNumOfPass = 0;
                            }

                            Log.i(logTag, "iNumOfPass=" + iNumOfPass);
                            // The pass decision comes from the hold time, not from iNumOfPass.
                            if(isHoldTimeReached()){
                                passed = true;
                                onCheckPassed();
                                Log.i(logTag, "Left profile shaking test passed");
                            }
                        } // end while
                        // Set even after a -2 exit; the test below then breaks the outer loop
                        // directly.
                        bExitChecking = true;
                    } // end if orientation success.
                    // Reached for every iReturn of 1. Unless result is -2, continue re-tests the
                    // loop condition, so the no-frame prompt below is skipped whether or not the
                    // profile phase ran.
                    if (result != -2) {
                        continue;
                    }
                    break;
                } // end iReturn == 1
                // Only frames where checkFaceAvailability returned neither -2 nor 1 reach this
                // capped prompt.
                if(noFrameWarnings < 3) {
                    showPrompt("No face detected");
                    noFrameWarnings++;
                }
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
     * 设置左脸检测阈值
     */
    public void setThreshold(float threshold) {
        // Sets the engine's head-shaking threshold, the same setter used by the other
        // head-orientation checks.
        getEngine().setHeadshakingTestThreshold(threshold);
    }
}
