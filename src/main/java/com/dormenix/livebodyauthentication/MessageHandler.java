/*
 * Turns string-array messages into UI and result changes on LiveBodyAuthenticationActivity. Entry
 * 0 of the "message" array picks the action, and entry 1, plus later entries for some actions,
 * carries its arguments. Actions swap the instruction and countdown images, set the current action
 * and slide direction, and start slides through slideTo. Others append JSON entries to resultArray
 * or names to faceResults, or end the activity through finishWithResult with codes 0 to 4. The
 * slide direction stored here is the value ImageAnimationListener reads in its animation
 * callbacks.
 */
package com.dormenix.livebodyauthentication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

class MessageHandler extends Handler {
    /**
     * All state this handler reads or changes lives on the activity; the handler keeps none of its
     * own.
     */
    final LiveBodyAuthenticationActivity activity;

    MessageHandler(LiveBodyAuthenticationActivity parent) {
        this.activity = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // A message without a "message" string array fails at message[0]. An array with only one
        // entry throws on the log line below before any action runs, so every message needs at
        // least two entries.
        String[] message = bundle.getStringArray("message");
        Log.i("message", "message[0] = " + message[0] + " ,message[1] = " + message[1]);

        JSONObject facialResult;
        // An unrecognised type matches no case and the message has no effect. Break and return end
        // the method alike here, because nothing follows the switch.
        switch (message[0]) {
            case "updateInstruction":
                // Instruction texts are matched exactly and case-sensitively. An unknown text
                // keeps the previous image but still makes the view visible below.
                switch (message[1]) {
                    case "Please smile":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_smile);
                        break;
                    case "Please shake your head":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_shake_your_head);
                        break;
                    case "Please shake your left profile":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_shake_your_left_head);
                        break;
                    case "Please shake your right profile":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_shake_your_right_head);
                        break;
                    case "No face detected":
                        this.activity.textInstruction.setImageResource(R.drawable.text_no_face_detected);
                        break;
                    case "Please blink your eyes":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_blink_your_eyes);
                        break;
                    case "Please close your eyes":
                        this.activity.textInstruction.setImageResource(R.drawable.text_please_close_your_eyes);
                        break;
                    case "Face too small":
                        this.activity.textInstruction.setImageResource(R.drawable.text_face_too_small);
                        break;
                    case "Please open mouth":
                        this.activity.textInstruction.setImageResource(R.drawable.please_open_mouth);
                }
                this.activity.textInstruction.setVisibility(View.VISIBLE);
                break;

            case "loginError":
                // message[1] must be a decimal integer, or parseInt throws NumberFormatException
                // before any result is recorded.
                int errorCode = Integer.parseInt(message[1]);
                JSONObject error = new JSONObject();
                try {
                    error.put("error", errorCode);
                    // Any exception from building the error object is swallowed, so the object is
                    // appended and the activity finishes even if it is incomplete.
                    error.put("errorMsg", "权限不足，无法使用服务！");
                } catch (Exception e) {
                }
                this.activity.resultArray.put(error);
                // Code 4 marks a login error. The other finish codes are 0 for timeout, 1 for all
                // passed, 2 for out of boundary and 3 for unknown failure.
                this.activity.finishWithResult(4);
                return;

            case "CountDown":
                // Values "0" to "10" show the matching countdown image. "off" uses GONE so the
                // view also gives up its layout space. Any other value leaves the countdown as it
                // was.
                switch (message[1]) {
                    case "0":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown0);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown1);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown2);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown3);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown4);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown5);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown6);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "7":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown7);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "8":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown8);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "9":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown9);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "10":
                        this.activity.countDownImage.setImageResource(R.drawable.countdown10);
                        this.activity.countDownImage.setVisibility(View.VISIBLE);
                        break;
                    case "off":
                        this.activity.countDownImage.setVisibility(View.GONE);
                }
                // Runs for every countdown value, including "off" and unknown ones.
                this.activity.textInstruction.setVisibility(View.VISIBLE);
                return;

            case "iSelectedImageIndex":
                // Stores the stage number sent by the sender. A non-numeric value throws
                // NumberFormatException.
                this.activity.stage = Integer.parseInt(message[1]);
                break;
            case "start_animation":
                // Each known action name sets currentAction and starts a left move-in slide. An
                // unknown name sets NONE and starts no slide.
                switch (message[1]) {
                    case "Smiling":
                        this.activity.currentAction = LivenessCheckType.SMILE;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "Head-shaking":
                        this.activity.currentAction = LivenessCheckType.HEADSHAKE;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "TurnLeft":
                        this.activity.currentAction = LivenessCheckType.HEADLSHAKE;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "TurnRight":
                        this.activity.currentAction = LivenessCheckType.HEADRSHAKE;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "Eye-blinking":
                        this.activity.currentAction = LivenessCheckType.EYEBLINK;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "OpenMouth":
                        this.activity.currentAction = LivenessCheckType.MOUTH;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    case "CloseEyes":
                        this.activity.currentAction = LivenessCheckType.EYECLOSE;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEIN);
                        break;
                    default:
                        this.activity.currentAction = LivenessCheckType.NONE;
                        break;
                }
                // This is assigned after slideTo returns, and also when no slide was started, so
                // any animation callback that reads slideDirection after this message sees
                // LEFT_MOVEIN.
                this.activity.slideDirection = SlideDirection.LEFT_MOVEIN;
                break;
            case "test_passed":
                // INVISIBLE hides the countdown but keeps its layout space, unlike the GONE used
                // for "off" above.
                this.activity.textInstruction.setVisibility(View.VISIBLE);
                this.activity.countDownImage.setVisibility(View.INVISIBLE);
                // Only the direction is set here. The slide itself starts when a later
                // finish_animation message arrives.
                this.activity.slideDirection = SlideDirection.RIGHT_MOVEOUT;
                switch (message[1]) {
                    case "Smiling":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_smile);
                        break;
                    case "Head-shaking":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_head_shake);
                        break;
                    case "TurnLeft":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_left_head_shake);
                        break;
                    case "TurnRight":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_right_head_shake);
                        break;
                    case "Eye-blinking":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_blink);
                        break;
                    case "OpenMouth":
                        this.activity.textInstruction.setImageResource(R.drawable.open_mouth_successful);
                        break;
                    case "CloseEyes":
                        this.activity.textInstruction.setImageResource(R.drawable.text_successful_eyeclose);
                }
                ((Vibrator) this.activity.getSystemService("vibrator")).vibrate(new long[]{100L, 400L}, -1);
                break;
            case "test_failed":
                // Same handling as test_passed but with failure images, a left move-out direction
                // and no vibration.
                this.activity.textInstruction.setVisibility(View.VISIBLE);
                this.activity.countDownImage.setVisibility(View.INVISIBLE);
                this.activity.slideDirection = SlideDirection.LEFT_MOVEOUT;
                switch (message[1]) {
                    case "Smiling":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_smile);
                        break;
                    case "Head-shaking":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_head_shake);
                        break;
                    case "TurnLeft":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_left_head_shake);
                        break;
                    case "TurnRight":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_right_head_shake);
                        break;
                    case "Eye-blinking":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_blink);
                        break;
                    case "OpenMouth":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_mouth);
                        break;
                    case "CloseEyes":
                        this.activity.textInstruction.setImageResource(R.drawable.text_failed_eyeclose);
                }
                break;
            case "finish_animation":
                // "test_passed" slides out to the right and "test_failed" to the left, each
                // setting the direction before slideTo. Any other value only records LEFT_MOVEOUT
                // and starts no slide.
                switch (message[1]) {
                    case "test_passed":
                        this.activity.slideDirection = SlideDirection.RIGHT_MOVEOUT;
                        this.activity.slideTo(SlideDirection.RIGHT_MOVEOUT);
                        return;
                    case "test_failed":
                        this.activity.slideDirection = SlideDirection.LEFT_MOVEOUT;
                        this.activity.slideTo(SlideDirection.LEFT_MOVEOUT);
                        return;
                    default:
                        this.activity.slideDirection = SlideDirection.LEFT_MOVEOUT;
                }
                break;
            case "speak":
                // Accepted but ignored.
                break;
            case "facialResult":
                // Needs at least four entries. For example, {"facialResult", "smile", "a.jpg",
                // "1"} gives name "smile", save_path of the app's files directory plus "/a.jpg",
                // and result "1" stored as a string.
                String savePath = this.activity.getFilesDir().getAbsolutePath() + "/" + message[2];
                facialResult = new JSONObject();
                try {
                    facialResult.put("name", message[1]);
                    facialResult.put("save_path", savePath);
                    facialResult.put("result", message[3]);
                } catch (Exception e) {
                }
                // Appended even if a put above threw, so an entry can be missing some of its
                // fields.
                this.activity.resultArray.put(facialResult);
                break;
            case "saveImages":
                // For example, {"saveImages", "a", "b"} adds "a" and then "b" to faceResults,
                // keeping their order.
                int saveImageArrayCount = message.length;
                if (saveImageArrayCount > 1) {
                    // entry 0 is the message type, the image names follow
                    for (int index = 1; index < saveImageArrayCount; index++) {
                        this.activity.faceResults.add(message[index]);
                    }
                }
                break;
            case "TestHasFailed_Unknown":
                // Each failure or success type ends the activity with its own code; see the
                // loginError case for the full mapping.
                this.activity.finishWithResult(3);
                break;
            case "TestHasFailed_OutOfBoundary":
                this.activity.finishWithResult(2);
                break;
            case "TestHasFailed_timeout":
                this.activity.finishWithResult(0);
                break;
            case "AllTestsHavePassed":
                this.activity.finishWithResult(1);
                break;
        }

    }
}
