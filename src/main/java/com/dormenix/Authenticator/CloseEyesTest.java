package com.dormenix.Authenticator;

import android.util.Log;

import com.dormenix.FaceEngineLib.DetectionResult;

/**
 * 闭眼检测: passes when the eyes stay closed for the hold time.
 */
class CloseEyesTest extends BaseAuthenticator {
    String logTag = "CheckingCloseEyes";
    String prompt = "Please close your eyes";
    String imageName = "CloseEyes_test.jpg";
    boolean passed = false;

    int noFaceWarnings, eyeWarnings, frameWarnings;

    CloseEyesTest(LiveBodyAuthTask task) {
        super(task);
    }

    public int checkCloseEyes(boolean isTheFirst, int WaitingTime) {
        return checkEyes(isTheFirst, WaitingTime);
    }

    /** Whether the eyes' status of this frame (1: closed, 0: open) completes the check. */
    boolean countsToPass(int eyeStatus) {
        if (eyeStatus != 1) {
            resetHoldTime();
            return false;
        }
        addHoldTime(80);
        return isHoldTimeReached();
    }

    int checkEyes(boolean isTheFirst, int WaitingTime) {
        Log.i(logTag, "checkEyes ~ isTheFirst =" + Boolean.toString(isTheFirst) + " : WaitingTime = " +
                Integer.toString(WaitingTime));
        int NoFaceDetectionThreshold;

        passed = false;

        // 读参数
        NoFaceDetectionThreshold = Integer.valueOf(getConfig().getProperty("NoFaceDetectionThreshold", Integer.toString(20)));

        boolean openWarned = false;

        int nStatus = prepareCheck();
        if (nStatus == 1) {
            boolean bExitChecking = false;
            int iNoFaceDetectionCount = 0;
            int iSmallFaceNum = 0;
            while (!bExitChecking && !cancelled && !stopped && !passed) {
                byte[] mPreviewImage = getPreview();
                DetectionResult detection = new DetectionResult();
                int iReturn = getEngine().checkFaceAvailability(mPreviewImage, getPreviewWidth(), getPreviewHeight(), isTheFirst, detection);

                if (iReturn == -2) {
                    abortCheck();
                    passed = false;
                    break;
                } else if (iReturn == 1) {
                    byte[] imageFaceDetected = getPreview();
                    int iWidth = getPreviewWidth();
                    int iHeight = getPreviewHeight();
                    int iEyeCheck = getEngine().checkEyeAction(imageFaceDetected, iWidth, iHeight);

                    if (iEyeCheck == 0) { // 0: eyes open
                        bExitChecking = true;
                        showPrompt(prompt);
                        saveImage(imageName, imageFaceDetected, iWidth, iHeight);
                        while (!passed && !cancelled && !stopped) {
                            int eyeStatus = getEngine().checkEyeAction(getPreview(), getPreviewWidth(), getPreviewHeight());
                            Log.i(logTag, "eyeStatus = " + Integer.toString(eyeStatus));

                            if (eyeStatus != -360) { // -360: no face
                                iNoFaceDetectionCount = 0;
                                resetNoFaceTimer();
                            }

                            if (eyeStatus != -3) {
                                iSmallFaceNum = 0;
                            }

                            if (eyeStatus == -3) { // -3: face too small
                                iSmallFaceNum++;
                                if (!tolerateSmallFace) {
                                    if (iSmallFaceNum >= 8) {
                                        this.result = -2;
                                        break;
                                    }
                                }
                                showPrompt("Face too small");
                            } else if (eyeStatus == -2) {
                                abortCheck();
                                passed = false;
                                break;
                            } else if (eyeStatus == -360) {
                                iNoFaceDetectionCount++;
                                delay(500);
                                if (iNoFaceDetectionCount > NoFaceDetectionThreshold) {
                                    if (noFaceWarnings < 3) {
                                        showPrompt("No face detected");
                                        noFaceWarnings++;
                                    }
                                }
                                if (isNoFaceTimeout()) {
                                    resetNoFaceTimer();
                                    this.result = -2;
                                    break;
                                }
                            } else {
                                if (eyeWarnings < 3) {
                                    showPrompt(prompt);
                                    eyeWarnings++;
                                }
                            }

                            if (countsToPass(eyeStatus)) {
                                onCheckPassed();
                                passed = true;
                                Log.i(logTag, "Eye test passed");
                                break;
                            }
                        } // end while
                    } else if (iEyeCheck == -2) {
                        abortCheck();
                        passed = false;
                        break;
                    } else if (iEyeCheck == -3) {
                        showPrompt("Face too small");
                    } else if (iEyeCheck != -360) {
                        if (!openWarned) { // 仅提示一次
                            openWarned = true;
                            showPrompt("Please open your eyes");
                        }
                    } else {
                        showPrompt("No face detected");
                    }
                } // end iReturn == 1
                else {
                    if (frameWarnings < 3) {
                        showPrompt("No face detected");
                        frameWarnings++;
                    }
                }
            } // end while #1
        } // end nStatus == 1
        else if (nStatus == -2) {
            this.result = -2;
        } else {
            this.result = -100;
        }
        resetHoldTime();
        finishCheck();
        return this.result;
    }

    public void setThreshold(float threshold) {
        getEngine().setEyeblinkTestThreshold(threshold);
    }
}
