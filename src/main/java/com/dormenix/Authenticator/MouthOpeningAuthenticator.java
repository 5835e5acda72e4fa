/*
 * Runs a liveness step that asks the user to open the mouth and passes once hold time built from
 * consecutive open-mouth frames is reached. checkMouthOpening loops on checkFaceAvailability,
 * hands each detection box to the engine, and needs checkMouth to read 0 on a fresh frame before
 * the open-mouth phase starts. A reading of 1 at that point only brings a one-time request to keep
 * the mouth closed. The phase ends on a pass, cancel, stop, an engine -2 that aborts, or a
 * small-face run or no-face timeout that sets result to -2.
 */
package com.dormenix.Authenticator;

import android.util.Log;

import com.dormenix.FaceEngineLib.DetectionResult;

public class MouthOpeningAuthenticator extends BaseAuthenticator {
    private String logTag = "CheckingMouth";
    /**
     * Package-visible and cleared at the start of every check; setting it ends both loops.
     */
    boolean passed =false;
    /**
     * Prompt counters capped at three each and never reset here, so the cap spans calls on the
     * same object.
     */
    int noFaceWarnings,mouthWarnings,frameWarnings;

    MouthOpeningAuthenticator(LiveBodyAuthTask task) {
        super(task);
    }

    /**
     * 张嘴检测
     */
    public int checkMouthOpening(boolean isTheFirst, int WaitingTime) {
        Log.i(logTag, "checkMouthOpening ~ isTheFirst =" + Boolean.toString(isTheFirst) + " : WaitingTime = " +
                Integer.toString(WaitingTime));
        int iNumOfPass = 0;

        int TotalNumberOfPassedMouthopeningTests, NoFaceDetectionThreshold;
        boolean bExitChecking = false;

        passed=false;
        // Local, so the close-mouth request appears at most once per call.
        boolean mouthOpenWarned = false;

        // 读参数
        NoFaceDetectionThreshold = Integer.valueOf(getConfig().getProperty("NoFaceDetectionThreshold", Integer.toString(20)));
        // Parsed on every call; a non-numeric config value throws NumberFormatException out of the
        // method.
        TotalNumberOfPassedMouthopeningTests = Integer.valueOf(getConfig().getProperty("TotalNumberOfPassedMouthopeningTests", Integer.toString(5)));

        int nStatus = prepareCheck();
        if (nStatus == 1) {
            int iNoFaceDetectionCount = 0;
            while (!bExitChecking && !cancelled && !stopped && !passed) {
                byte[] mPreviewImage = getPreview();
                DetectionResult detection = new DetectionResult();
                int iReturn = getEngine().checkFaceAvailability(mPreviewImage, getPreviewWidth(), getPreviewHeight(), isTheFirst,detection);
                // Every frame's detection box goes to the engine right after the availability
                // call, whatever iReturn turned out to be.
                getEngine().setSmilingFirstDetectedFaceBbox(detection);
                // -2 aborts; any other value that is not 1 reaches the uncapped prompt at the end
                // of the loop.
                if (iReturn == -2) {
                    abortCheck();
                    passed = false;
                    break;
                }


                if (iReturn == 1) {
                    int iMouthCheck = -1;
                    byte[] imageFaceDetected = getPreview();
                    int iWidth = getPreviewWidth();
                    int iHeight = getPreviewHeight();
                    // The first mouth reading is taken on a fresh frame, which is also the one
                    // saved below.
                    iMouthCheck = getEngine().checkMouth(imageFaceDetected, iWidth, iHeight);
                    if (iMouthCheck == 0) {
                        int iSmallFaceNum = 0;

                        int mouthStatus = -1;
                        showPrompt("Please open mouth");
                        saveImage("mouth_open_test.jpg", imageFaceDetected, iWidth, iHeight);
                        while (!passed && !cancelled && !stopped ) {
                            byte[] imageMouthopenTest = getPreview();
                            mouthStatus = getEngine().checkMouth(imageMouthopenTest, getPreviewWidth(), getPreviewHeight());
                            Log.i(this.logTag, "mouthStatus = " + Integer.toString(mouthStatus));

                            // Any status other than -360 restarts the no-face timer and streak.
                            if (mouthStatus != -360) { // -360: no face
                                resetNoFaceTimer();
                                iNoFaceDetectionCount = 0;
                            }

                            // Keeps the small-face count limited to consecutive -3 readings.
                            if(mouthStatus != -3) iSmallFaceNum = 0;

                            if (mouthStatus == -3) { // -3: face too small
                                iSmallFaceNum++;
                                if (!tolerateSmallFace) {
                                    // Example: the eighth -3 in a row sets result to -2 and leaves
                                    // before its prompt, unless tolerateSmallFace is set.
                                    if (iSmallFaceNum >= 8) {
                                        result = -2;
                                        break;
                                    }
                                }
                                showPrompt("Face too small");
                            }
                            else if (mouthStatus == -2) {
                                // An engine -2 during the phase also aborts the check, without
                                // setting result here.
                                abortCheck();
                                passed=false;
                                break;
                            }
                            else if (mouthStatus == -360) {
                                iNoFaceDetectionCount++;
                                // Each no-face frame waits 500 ms, so the prompt starts on the
                                // sixth in a row, after at least 3 s.
                                delay(500);
                                Log.i("checkMouthOpening", "continuousNoFaceNumber: " + Integer.toString(iNoFaceDetectionCount));
                                if (iNoFaceDetectionCount > 5) {
                                    if (noFaceWarnings < 3) {
                                        showPrompt("No face detected");
                                        noFaceWarnings++;
                                    }
                                }
                                // The timer is reset before leaving with -2, so a later check does
                                // not start already timed out.
                                if (isNoFaceTimeout()) {
                                    resetNoFaceTimer();
                                    result = -2;
                                    break;
                                }
                            }
                            else {
                                // Every other status, including 1, can use one of the three
                                // open-mouth prompts.
                                if (mouthWarnings < 3) {
                                    showPrompt("Please open mouth");
                                    mouthWarnings++;
                                }
                            }
                            // Each open frame adds 500 to the hold time. Any other reading clears
                            // both the run count and the hold time, so only an unbroken run of 1
                            // readings can pass.
                            if(mouthStatus == 1) {
                                iNumOfPass++;
                                addHoldTime(500);
                            }else{
                                iNumOfPass=0;
                                resetHoldTime();
                            }
                            Log.i(this.logTag, "iNumOfPass=" + iNumOfPass);
                            if (isHoldTimeReached()) {
                                // onCheckPassed runs before passed is set, and break leaves the
                                // phase at once.
                                onCheckPassed();
                                passed = true;
                                Log.i(this.logTag, "mouth open test passed");
                                break;
                            }
                        } // end while

                        // Set after any exit from the phase, so the outer loop ends whether the
                        // check passed or result became -2.
                        bExitChecking = true;

                    } // end if mouth check success.

                    else if (iMouthCheck == 1) {
                        if (!mouthOpenWarned) { // 仅提示一次
                            mouthOpenWarned = true;
                            showPrompt("Please do not open mouth");
                        }
                    } else if (frameWarnings < 3) {
                        showPrompt("No face detected");
                        frameWarnings++;
                    }


                } // end iReturn == 1
                else {
                    // This prompt has no cap and repeats on every frame without a usable face.
                    showPrompt("No face detected");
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
     * 设置张嘴检测阈值
     */
    public void setThreshold(float threshold) {
        // Sets the engine's smile threshold, which the smile check also sets.
        getEngine().setSmileTestThreshold(threshold);
    }
}
