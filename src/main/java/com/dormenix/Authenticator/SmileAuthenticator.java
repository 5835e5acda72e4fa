/*
 * Runs a liveness step that asks for a smile and passes once hold time from consecutive smiling
 * frames is reached. checkSmiling loops on checkFaceAvailability until it returns 1, then needs
 * checkSmile to read 0 or 3 on a fresh frame before the smile phase starts. Other first readings
 * bring either a one-time request not to smile or, for -3, a no-face prompt. The phase ends on a
 * pass, cancel, stop, an engine -2 that aborts, or a small-face run or no-face timeout that sets
 * result to -2. resetHoldTime and finishCheck then run before result is returned.
 */
package com.dormenix.Authenticator;

import android.util.Log;

import com.dormenix.FaceEngineLib.DetectionResult;

public class SmileAuthenticator extends BaseAuthenticator {
    private String logTag = "CheckingSmile";
    /**
     * Package-visible and cleared at the start of each check; setting it ends both loops.
     */
    boolean passed = false;

    /**
     * Prompt counters capped at three each; they are never reset here, so the cap spans calls on
     * the same object.
     */
    int noFaceWarnings,smileWarnings,frameWarnings;

    SmileAuthenticator(LiveBodyAuthTask task) {
        super(task);
    }


    /**
     * 微笑检测
     */
    public int checkSmiling(boolean isTheFirst, int WaitingTime) {
        Log.i(logTag, "checkSmiling ~ isTheFirst =" + Boolean.toString(isTheFirst) + " : WaitingTime = " +
                Integer.toString(WaitingTime));
        int iNumOfPass = 0;
        int NoFaceDetectionThreshold;


        passed = false;

        // 读参数
        NoFaceDetectionThreshold = Integer.valueOf(getConfig().getProperty("NoFaceDetectionThreshold", Integer.toString(20)));

        // Local, so the do-not-smile request appears at most once per call.
        boolean smileWarnedToHumanImage = false;

        int nStatus = prepareCheck();
        if (nStatus == 1) {
            boolean bExitChecking=false;
            int iNoFaceDetectionCount =0;
            // Both streak counters are declared once per call, outside the outer loop.
            int iSmallFaceNum = 0;
            while (!bExitChecking && !cancelled && !stopped  && !passed) {
                byte[] mPreviewImage = getPreview();
                DetectionResult detection = new DetectionResult();
                Log.i("Smiling...", " begin checkFaceAvalability");
                int iReturn = getEngine().checkFaceAvailability(mPreviewImage, getPreviewWidth(), getPreviewHeight(), isTheFirst,detection);
                Log.i("Smiling...", " finish checkFaceAvalability facial_score="+iReturn);

                // -2 aborts; other values that are not 1 go to the capped prompt at the end of the
                // loop.
                if (iReturn == -2) {
                    abortCheck();
                    passed = false;
                    break;
                } else if (iReturn == 1) {
                    int iSmileCheck = -1;
                    byte[] imageFaceDetected = getPreview();
                    int iWidth = getPreviewWidth();
                    int iHeight = getPreviewHeight();
                    iSmileCheck = getEngine().checkSmile(imageFaceDetected, iWidth, iHeight);
                    Log.i(logTag,"Facial score 1: = "+Integer.toString(iSmileCheck));
                    // -3 is only logged here and is handled again in the branches below.
                    if( iSmileCheck == -3)
                        Log.i("Head checking", "Head out of frame1");

                    // Both 0 and 3 start the phase. bExitChecking is set first, so the outer loop
                    // ends however the phase is left.
                    if(iSmileCheck == 0 || iSmileCheck == 3){
                        iSmallFaceNum = 0;
                        bExitChecking = true;
                        showPrompt("Please smile");
                        saveImage("smile_test.jpg", imageFaceDetected, iWidth, iHeight);

                        Log.i(logTag,"Facial score 2: = "+iSmileCheck);
                        while(!passed && !cancelled && !stopped) {
                            byte[] imageResultAvalability = getPreview();
                            int smilingStatus = getEngine().checkSmile(imageResultAvalability, getPreviewWidth(), getPreviewHeight());
                             Log.i(logTag, "smilingStatus = " + Integer.toString(smilingStatus));

                            // Any status other than -360 restarts the no-face streak and timer.
                            if(smilingStatus != -360){ // -360: no face
                                iNoFaceDetectionCount = 0;
                                resetNoFaceTimer();
                            }

                            Log.i("Headchecking", "smilingStatus="+smilingStatus);

                            if(smilingStatus != -3){
                                iSmallFaceNum = 0;
                            }

                            if (smilingStatus == -3){ // -3: face too small
                                iSmallFaceNum++;
                                if(!tolerateSmallFace) {
                                    // Example: the eighth -3 in a row sets result to -2 and leaves
                                    // before prompting, unless tolerateSmallFace is set.
                                    if(iSmallFaceNum >= 8){
                                        this.result = -2;
                                        break;
                                    }
                                }
                                showPrompt("Face too small");
                            }
                            else if(smilingStatus == -2){
                                // An engine -2 during the phase aborts without setting result
                                // here.
                                abortCheck();
                                passed = false;
                                break;
                            }
                            else if(smilingStatus == -360){
                                iNoFaceDetectionCount++;
                                // Every no-face frame waits 500 ms before the streak is compared.
                                delay(500);
                                Log.i("checkSmiling", "continuousNoFaceNumber: " + Integer.toString(iNoFaceDetectionCount));
                                // Example: with the default of 20, the prompt first appears on the
                                // 21st consecutive no-face frame, after 10.5 s of waiting.
                                if(iNoFaceDetectionCount > NoFaceDetectionThreshold){
                                    if(noFaceWarnings < 3){
                                        showPrompt("No face detected");
                                        noFaceWarnings++;
                                    }
                                }
                                // The timer is reset before leaving with -2, so a later check does
                                // not start timed out.
                                if(isNoFaceTimeout()) {
                                    resetNoFaceTimer();
                                    this.result = -2;
                                    break;
                                }
                            }
                            else{
                                // Every other status, including 1, can use one of the three smile
                                // prompts.
                                if(smileWarnings < 3) {
                                    showPrompt("Please smile");
                                    smileWarnings++;
                                }
                            }

                            // A non-smiling frame clears the hold time and skips the pass test, so
                            // passing needs an unbroken run of 1 readings that add 80 each.
                            if(smilingStatus!=1){
                                resetHoldTime();
                                continue;
                            }

                            iNumOfPass ++;
                            addHoldTime(80);
                            if(isHoldTimeReached()){
                                // onCheckPassed runs before passed is set, and break leaves at
                                // once.
                                onCheckPassed();
                                passed = true;
                                Log.i(logTag, "Smiling test passed");
                                break;
                            }
                        } // end while
                    }
                    else if(iSmileCheck != -3){
                        // Any first reading other than 0, 3 and -3 brings this request once per
                        // call.
                        if(!smileWarnedToHumanImage) { // 仅提示一次
                            smileWarnedToHumanImage = true;
                            showPrompt("Please do not smile");
                        }
                    }
                    else{
                        // A first reading of -3 shows this prompt without a cap.
                        showPrompt("No face detected");
                    }
                } // end iReturn == 1
                else {
                    // Capped prompt for frames where checkFaceAvailability returned neither -2 nor
                    // 1.
                    if(frameWarnings < 3){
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

    /**
     * 设置微笑检测阈值
     */
    public void setThreshold(float threshold) {
        // Sets the engine's smile threshold, shared with the mouth-opening check.
        getEngine().setSmileTestThreshold(threshold);
    }
}
