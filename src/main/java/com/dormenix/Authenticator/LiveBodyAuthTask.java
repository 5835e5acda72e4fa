/*
 * Runs a facial liveness check on a worker thread. It first verifies the access key with
 * LivingVerifyClient, then builds a FaceEngine from decrypted and extracted model assets and picks
 * a randomized action sequence. It runs one action test per step and stops at the first failure.
 * Each test object receives this task, reads frames through the getters and saves snapshots
 * through captureImage. Every step result, the saved image paths and the final verdict are posted
 * to mainHandler as a Bundle string array under "message", with the message name in element 0.
 * Control between threads rests on volatile flags that the worker polls.
 */
package com.dormenix.Authenticator;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.dormenix.CloudVerification.LivingVerifyClient;
import com.dormenix.FaceEngineLib.FaceEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;

import javax.crypto.spec.SecretKeySpec;

public class LiveBodyAuthTask implements Runnable{

    /**
     * Also used as the log tag by TtsInitListener.
     */
    String logTag = "LiveBodyAuthenticator";
    private String accessKey;
    private String accessSecret;
    /**
     * Set from another thread; runActionTests waits for this, animationDone or canceled before
     * running the first action.
     */
    public volatile boolean captureReady = false;
    /**
     * Latest frame state, empty and zero-sized until something outside this file fills it; exposed
     * through the getters below.
     */
    protected byte[] frameData = new byte[0];
    protected int frameWidth = 0;
    protected int frameHeight = 0;
    protected Context context;
    protected FaceEngine faceEngine;
    protected Properties faceProperties;
    /**
     * The three handlers are bound to this task and are only cleared, with
     * removeCallbacksAndMessages, at the end of a successful run.
     */
    public Handler startHandler = new StartHandler(this);
    public Handler finishHandler = new FinishHandler(this);
    public Handler resultHandler = new ResultHandler(this);
    /**
     * Absolute paths of the JPEGs written by captureImage; it also acts as a duplicate guard, so
     * each file name is written at most once per task.
     */
    private ArrayList savedImagePaths = new ArrayList();

    /**
     * Caller-supplied action names; null means the randomized defaultActions are used instead.
     */
    String[] actionList;
    // actions of the current run
    String[] actions;
    /**
     * These values are only the starting state: run overwrites slots 0 and 1 from the shuffled
     * randomActionPool and slot 2 from the shuffled headActions, so one run gets two facial
     * actions plus one head movement.
     */
    protected String[] defaultActions = {
            "Smiling",
            "Eye-blinking",
            "Head-shaking"
    };

    /**
     * Shuffled in place by run, and its first two entries become two distinct facial actions. For
     * example, the order {OpenMouth, Eye-blinking, Smiling} yields OpenMouth then Eye-blinking.
     */
    protected String[] randomActionPool = {
            "Smiling",
            "OpenMouth",
            "Eye-blinking"
    };

    /**
     * Shuffled in place by run; only its first entry is used, as the third step.
     */
    protected String[] headActions = {
            "TurnLeft",
            "TurnRight",
            "Head-shaking"
    };

    /**
     * Index into actions of the current step; it advances only after a step returns 1.
     */
    int testIndex = 0;
    /**
     * Passed unchanged to every test's setThreshold; nothing in this file assigns a value other
     * than -1.
     */
    protected float scoreThreshold = -1;
    /**
     * Set from another thread when a UI animation ends; reset to false before each wait so an
     * earlier completion cannot end the next wait.
     */
    volatile boolean animationDone = false;
    /**
     * Set here on a login failure or an interrupt, and readable from other threads; it ends every
     * polling wait and the action loop.
     */
    volatile boolean canceled = false;
    /**
     * When false, a step's test is skipped and the loop advances or stops on the previous result.
     * That result is 0 before any step has run, which ends the loop.
     */
    public volatile boolean running = true;

    /**
     * Set by TtsInitListener on success and on failure, so the wait in run always ends once the
     * engine reports back.
     */
    volatile boolean ttsReady;
    /**
     * May become null in TtsInitListener or at the end of run, which is why each speak call checks
     * for null first.
     */
    TextToSpeech tts;
    /**
     * Receiver of every message; it must be assigned before run, because the send methods use it
     * without a null check.
     */
    public Handler mainHandler;

    /**
     * TTS initialization starts here and completes asynchronously; the credentials are kept only
     * for checkAccessToken.
     */
    public LiveBodyAuthTask(Context context, String[] arg, String accessKey, String accessSecret){
        this.context = context ;
        this.actionList = arg;
        this.accessKey = accessKey;
        this.accessSecret = accessSecret;
        tts = new TextToSpeech(this.context, new TtsInitListener(this));
    }

    /**
     * Copies an asset into a file of the same name inside a private app directory of the same
     * name, overwriting any earlier copy. On an IOException it logs and still returns the
     * CacheFile. If the open itself failed, its fields keep whatever the CacheFile constructor
     * set.
     */
    protected static CacheFile extractAsset(Context context, String resourceName) {
        AssetManager assetManager = context.getAssets();
        CacheFile cacheFile = new CacheFile();
        try{
            InputStream is = assetManager.open(resourceName, AssetManager.ACCESS_BUFFER);
            cacheFile.directory = context.getDir(resourceName, Context.MODE_PRIVATE);
            cacheFile.file = new File(cacheFile.directory, resourceName);

            try {
                FileOutputStream os = new FileOutputStream(cacheFile.file);
                try {
                    byte[] buffer = new byte[4096];
                    int bytesRead = 0;
                    // read returns -1 at the end of the stream, and only bytesRead bytes are
                    // written because the last chunk is usually shorter than 4096.
                    while ((bytesRead = is.read(buffer)) != -1) {
                        os.write(buffer, 0, bytesRead);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        }catch (IOException e) {
            e.printStackTrace();
            Log.e("getTempData", "Failed to load file" + resourceName + ". Exception thrown: " + e);
        }
        return cacheFile;
    }

    /**
     * Returns whatever was loaded from face.properties before any IOException, so the result may
     * be empty but is never null.
     */
    public static Properties loadProperties(Context context) {
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("face.properties", AssetManager.ACCESS_BUFFER);
            properties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    private void sendStartAnimation(String test) {
        sendMessage("start_animation", test);
    }

    /**
     * Builds ["saveImages", path1, path2, ...]; two saved paths give a three-element array. An
     * empty list posts nothing.
     */
    private void sendSavedImagePaths(ArrayList paths) {
        Log.i(logTag, "saveALLTestImagePath");
        Bundle bundle = new Bundle();
        int s = paths.size();
        if(s > 0){
            String[] output = new String[s + 1];
            output[0] = "saveImages";
            for(int i = 1; i <= s; i ++){
                output[i] = (String)paths.get(i - 1);
            }
            bundle.putStringArray("message", output);
            Message msg = mainHandler.obtainMessage();
            msg.setData(bundle);
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * Builds the same getDir(name)/name layout as extractAsset and the decrypt paths below,
     * without touching file contents, so it points at files already written.
     */
    private static CacheFile prepareCacheFile(Context context, String resourceName) {
        CacheFile cacheFile = new CacheFile();
        cacheFile.directory = context.getDir(resourceName, Context.MODE_PRIVATE);
        cacheFile.file = new File(cacheFile.directory, resourceName);
        return cacheFile;
    }

    /**
     * The three encrypted models are decrypted only when their target file is missing, so later
     * runs reuse the earlier output. The shape predictor is copied in plain form on every call.
     * Returns null if any asset open or decrypt throws an IOException.
     */
    public static FaceEngine createFaceEngine(final Context context) {
        AssetManager assets = context.getAssets();
        String face20151109 = "face20151109_mi.xml";
        String HeadMouthDetector_mi = "HeadMouthDetector_mi.SVM";
        String RT_smile = "RT-smile1207_mi.bin";
        FaceEngine faceEngine = null;
        FileDecryptor fd = null;
        try {
            // These paths must match prepareCacheFile's layout, because the engine is built from
            // the CacheFile paths rather than from these strings.
            String faceModelExtractPath = context.getDir(face20151109, Context.MODE_PRIVATE) + File.separator + face20151109;
            String headMouthModelExtractPath = context.getDir(HeadMouthDetector_mi, Context.MODE_PRIVATE) + File.separator + HeadMouthDetector_mi;
            String smileModelExtractPath = context.getDir(RT_smile, Context.MODE_PRIVATE) + File.separator + RT_smile;
            fd = new FileDecryptor();
            SecretKeySpec skeySpec = new SecretKeySpec(fd.getKeyBytes(),"AES");
            File destFile1 = new File(faceModelExtractPath);
            if(!destFile1.exists()){
                fd.decryptToFile(assets.open(face20151109, AssetManager.ACCESS_UNKNOWN), skeySpec, faceModelExtractPath);
            }
            File destFile2 = new File(headMouthModelExtractPath);
            if(!destFile2.exists()){
                fd.decryptToFile(assets.open(HeadMouthDetector_mi, AssetManager.ACCESS_UNKNOWN), skeySpec, headMouthModelExtractPath);
            }
            File destFile3 = new File(smileModelExtractPath);
            if(!destFile3.exists()) {
                fd.decryptToFile(assets.open(RT_smile, AssetManager.ACCESS_UNKNOWN), skeySpec, smileModelExtractPath);
            }
            CacheFile faceModelCacheFile = prepareCacheFile(context, face20151109);
            CacheFile headMouthModelCacheFile = prepareCacheFile(context, HeadMouthDetector_mi);
            CacheFile smileModelCacheFile = prepareCacheFile(context, RT_smile);
            // Unlike the models above, this asset is re-extracted and overwritten each time the
            // engine is created.
            CacheFile shapeCacheFile = extractAsset(context, "shape_predictor.dat");

            // Argument order is face model, shape predictor, smile model, head/mouth model.
            faceEngine = new FaceEngine(faceModelCacheFile.file.getAbsolutePath(), shapeCacheFile.file.getAbsolutePath(),
                    smileModelCacheFile.file.getAbsolutePath(), headMouthModelCacheFile.file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return faceEngine;
    }

    /**
     * Posts finish_animation and polls every 100 ms until animationDone or canceled. The counter
     * runs from 0 to 30, so the wait lasts at most 31 sleeps, about 3.1 seconds, and the step
     * continues even if the UI never answers.
     */
    private void waitAnimationFinish(String param) {
        animationDone = false;
        int counter = 0;
        sendMessage("finish_animation", param);
        while(!animationDone && !canceled && counter <= 30) {
            counter++;
            try{
                Thread.sleep(100);
            }catch(InterruptedException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives the run its own array, so later changes to the caller's actionList do not alter the
     * steps in progress.
     */
    private String[] copyArray(String[] arr){
        String[] copiedArray = new String[arr.length];
        System.arraycopy(arr, 0, copiedArray, 0, arr.length);
        return copiedArray;
    }

    /**
     * Returns the client's status code; run treats only 1 as success and forwards any other code
     * in loginError.
     */
    private int checkAccessToken() {
        LivingVerifyClient client = new LivingVerifyClient();
        Log.d(logTag, "checkAccessToken: " + this.accessKey);
        return client.verifyLiveness(this.accessKey, this.accessSecret);
    }

    private void runActionTests() {
        String imageName = "";
        boolean is1stTest = true;
        int result = 0;
        int passed = 0;

        // Polls every 10 ms with no timeout until the capture side is ready or the task is
        // canceled or an animation completes.
        animationDone = false;
        while (!animationDone && !canceled && !captureReady) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (actionList != null) {
            actions = copyArray(actionList);
        } else {
            // The defaults were already randomized by run before this method is called.
            actions = defaultActions;
        }
        testIndex = 0;
        // Each step posts start_animation, runs the matching test, posts facialResult, posts a
        // pass or fail message and waits for its animation, then pauses 500 ms before the next
        // step.
        while (testIndex < actions.length) {
            if (running) {
                final String test = actions[testIndex];
                sendStartAnimation(test);//开始动画
                // An unknown action name gives result -1 and keeps the previous step's imageName,
                // or "" on the first step.
                switch(test){
                    case "CloseEyes": {
                        Log.i(logTag, "CloseEyes test");
                        imageName = "CloseEyes_test.jpg";
                        CloseEyesTest closeEyes = new CloseEyesTest(this);
                        closeEyes.setThreshold(scoreThreshold);
                        closeEyes.setThreshold(scoreThreshold);
                        // Only the first test created in a run gets isFirstTest set; every later
                        // test keeps the class's own default.
                        if (is1stTest) {
                            closeEyes.isFirstTest = is1stTest;
                            is1stTest = false;
                        }
                        // Every check is called with (true, 0) and returns 1 on a pass. The final
                        // switch treats 0 as a timeout and any other value as unknown.
                        result = closeEyes.checkCloseEyes(true, 0);
                        break;
                    }
                    case "Smiling":{
                        Log.i(logTag, "Smiling test");
                        imageName = "smile_test.jpg";
                        SmileAuthenticator smileAuthenticator = new SmileAuthenticator(this);
                        smileAuthenticator.setThreshold(scoreThreshold);
                        smileAuthenticator.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            smileAuthenticator.isFirstTest = is1stTest;
                            is1stTest =false;
                        }
                        if(tts!=null)
                            tts.speak("请露齿微笑",TextToSpeech.QUEUE_FLUSH, null);
                        result = smileAuthenticator.checkSmiling(true,0);
                        break;
                    }
                    case "Eye-blinking": {
                        Log.i(logTag, "Eye-blinking test");
                        imageName = "eye_blink_test.jpg";
                        EyeBlinkTest eyeBlinkTest = new EyeBlinkTest(this);
                        // Only the blink and head-shake tests also take an across-tests threshold.
                        eyeBlinkTest.setAcrossTestsThreshold(scoreThreshold);
                        eyeBlinkTest.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            eyeBlinkTest.isFirstTest = is1stTest;
                            is1stTest =false;
                        }
                        if(tts!=null)
                            tts.speak("请连续眨眼",TextToSpeech.QUEUE_FLUSH, null);
                        result = eyeBlinkTest.checkEyeBlink(true,0);
                        break;
                    }
                    case "OpenMouth": {
                        Log.i(logTag, "OpenMouth test");
                        imageName = "mouth_open_test.jpg";
                        MouthOpeningAuthenticator mouthOpen = new MouthOpeningAuthenticator(this);
                        mouthOpen.setThreshold(scoreThreshold);
                        mouthOpen.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            mouthOpen.isFirstTest = is1stTest;
                            is1stTest =false;
                        }
                        if(tts!=null)
                            tts.speak("请张嘴",TextToSpeech.QUEUE_FLUSH, null);
                        result = mouthOpen.checkMouthOpening(true,0);
                        break;
                    }
                    case "TurnLeft": {
                        Log.i(logTag, "TurnLeft test");
                        imageName = "left_profile_test.jpg";
                        LeftProfileAuthenticator leftProfile = new LeftProfileAuthenticator(this);
                        leftProfile.setThreshold(scoreThreshold);
                        leftProfile.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            leftProfile.isFirstTest = is1stTest;
                            is1stTest =false;
                        }
                        if(tts!=null)
                            tts.speak("缓慢左转头",TextToSpeech.QUEUE_FLUSH, null);
                        result = leftProfile.checkLeftProfile(true,0);
                        break;
                    }
                    case "TurnRight": {
                        Log.i(logTag, "TurnRight test");
                        imageName = "right_profile_test.jpg";
                        RightProfileAuthenticator rightProfile = new RightProfileAuthenticator(this);
                        rightProfile.setThreshold(scoreThreshold);
                        rightProfile.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            rightProfile.isFirstTest = is1stTest;
                            is1stTest =false;
                        }
                        if(tts!=null)
                            tts.speak("缓慢右转头",TextToSpeech.QUEUE_FLUSH, null);
                        result = rightProfile.checkRightProfile(true,0);
                        break;
                    }
                    case "Head-shaking": {
                        Log.i(logTag, "Head-shaking test");
                        imageName = "head_shake_test.jpg";
                        HeadShakeAuthenticator headShake = new HeadShakeAuthenticator(this);
                        headShake.setAcrossTestsThreshold(scoreThreshold);
                        headShake.setThreshold(scoreThreshold);
                        if (is1stTest) {
                            headShake.isFirstTest = is1stTest;
                            is1stTest =false;                    }
                        if(tts!=null)
                            tts.speak("请缓慢摇头",TextToSpeech.QUEUE_FLUSH, null);
                        result = headShake.checkHeadShake(true,0);
                        break;
                    }
                    default:
                        result = -1;
                        break;
                }
                // Example: a passing smile step posts ["facialResult", "Smiling",
                // "smile_test.jpg", "YES"].
                String[] params = {test, imageName, result == 1 ? "YES" : "NO"};
                sendMessageWithParams("facialResult", params);

                if (result == 1) {//if this step is passed
                    sendMessage("test_passed", test);
                    waitAnimationFinish("test_passed");
                    ++passed;
                } else {
                    sendMessage("test_failed", test);
                    waitAnimationFinish("test_failed");
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Cancellation is checked only after a whole step. Returning here skips the
                // saved-path message and the final verdict.
                if (canceled) {
                    Log.i(logTag, "Processing thread is canceled");
                    return;
                }
            }

            // The first failing step ends the loop, so passed counts the steps before it.
            if (result != 1){
                break;
            }else{
                ++testIndex;
            }
        }

        // A partial pass is reported separately. With three actions where the third returns 0,
        // passed is 2, result becomes -2 and OutOfBoundary is sent. If the first step returns 0,
        // passed is 0 and a timeout is reported.
        if(passed > 0 && passed != actions.length){
            result = -2;
        }
        // Saved paths are posted before the verdict message.
        sendSavedImagePaths(savedImagePaths);
        Log.i(logTag, "num_of_passing_test = " + Integer.toString(passed) + ",list_of_actions.length = " +Integer.toString(actions.length));
        switch (result) {
            // With an empty actions array the loop never runs, result stays 0 and the timeout
            // message is sent.
            case 1:
                if(passed == actions.length){
                    sendMessage("AllTestsHavePassed", "All tests have passed");
                }
                break;
            case 0:
                sendMessage("TestHasFailed_timeout", "");
                break;
            case -2:
                sendMessage("TestHasFailed_OutOfBoundary", "");
                break;
            default:
                sendMessage("TestHasFailed_Unknown", "");
                break;
        }
    }

    /**
     * Posts a two-element array [msgName, msgValue] under "message".
     */
    public void sendMessage(String msgName, String msgValue){
        Log.i(logTag, msgName + ":" + msgValue);
        Bundle bundle = new Bundle();
        String[] output = {msgName, msgValue};
        bundle.putStringArray("message",output);
        Message msg = mainHandler.obtainMessage();//内部处理完逻辑以后，准备消息传递给界面
        msg.setData(bundle);
        mainHandler.sendMessage(msg);
    }

    /**
     * Encodes an NV21 frame as JPEG at quality 70, decodes it, rotates it 270 degrees and scales
     * it so the shorter side becomes 256. It saves the result under the app files directory.
     * Example: a 640x480 JPEG rotates to 480x640, and scale = max(256/480, 256/640) ≈ 0.533 gives
     * about 256x341.
     */
    public void captureImage(final String name, byte [] rawdata , int h, int w){
        Log.i(logTag, "captureImage: " + name);
        String imagePath;
        //put to local storage
        Log.d(logTag, "captureImage: w = " + w + ",h =" + h);
        // h is passed as the YuvImage width and w as its height, so callers must supply them in
        // that order.
        YuvImage image = new YuvImage(rawdata, ImageFormat.NV21, h, w, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, h, w), 70, stream);
        byte[] jdata = stream.toByteArray();
        Log.d(logTag, "captureImage: jdata = " + jdata.length);
        final Bitmap srcImage = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        FileOutputStream fos2 = null;
        try {
            imagePath = context.getFilesDir().getAbsolutePath() + "/"+ name;
            // A name already saved in this task is ignored, so repeated captures for the same step
            // keep the first image.
            if(!savedImagePaths.contains(imagePath)){
                fos2 = new FileOutputStream(imagePath);
                Matrix m = new Matrix();
                m.postRotate(270);
                Bitmap rotatedCroppedImage = Bitmap.createBitmap(srcImage, 0, 0, srcImage.getWidth(), srcImage.getHeight(), m, true);
                if(!srcImage.isRecycled()){
                    srcImage.recycle();
                }
                final int width = rotatedCroppedImage.getWidth();
                final int height = rotatedCroppedImage.getHeight();
                float scaleWidth = ((float) 256)/width;
                float scaleHeight = ((float) 256)/height;
                float scale = Math.max(scaleWidth, scaleHeight);
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                final Bitmap finalImage = Bitmap.createBitmap(rotatedCroppedImage, 0, 0, width, height, matrix, true);
                String model = Build.MODEL;
                if("Nexus 6".equals(model) || "Nexus 6P".equals(model)) {//nexus 6/6P image is up-side-down
                    matrix.reset();
                    matrix.setRotate(180);
                    final Bitmap finalImage2 = Bitmap.createBitmap(finalImage, 0, 0, finalImage.getWidth(), finalImage.getHeight(), matrix, true);
                    finalImage2.compress(format, 70, fos2);
                }
                boolean stream_bool = finalImage.compress(format, 70, fos2);
                Log.d(logTag, "captureImage: sucess = " + stream_bool);
                // The path is recorded, and so sent later with saveImages, only when compression
                // reports success.
                if (stream_bool) {
                    savedImagePaths.add(imagePath);
                    if(!finalImage.isRecycled()){
                        finalImage.recycle();
                    }
                    Log.i(logTag, "save image to " + imagePath + " successfully");
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos2 != null) {
                try {
                    fos2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prepends msgName to values, so two values give a three-element array; an empty array posts
     * nothing.
     */
    public void sendMessageWithParams(String msgName, String[] values){
        Log.i(logTag, msgName + "params:");
        int s = values.length;
        if(s != 0){
            Bundle bundle = new Bundle();
            String[] output = new String[s + 1];
            output[0] = msgName;
            for(int i = 1; i <= s; i ++){
                output[i] = values[i - 1];
            }
            bundle.putStringArray("message",output);
            Message msg = mainHandler.obtainMessage();//内部处理完逻辑以后，准备消息传递给界面
            msg.setData(bundle);
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * In-place Fisher–Yates shuffle. For a length of 3, i=2 swaps with a random index in 0..2,
     * then i=1 swaps with one in 0..1.
     */
    void shuffle(String[] arr) {
        String t;
        Random rnd = new Random();

        for (int i = arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            t = arr[index];
            arr[index] = arr[i];
            arr[i] = t;
        }
    }
    public byte[] getFrameData() {
        return frameData;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    /**
     * Order matters here: verify credentials, build the engine, randomize defaults, load
     * properties, wait for TTS, run the tests, then release the handlers, engine and TTS.
     */
    @Override
    public void run() {
        int checkToken = checkAccessToken();
        // Any status other than 1 reports loginError with the code, cancels the task and releases
        // TTS without running any test.
        if(1 != checkToken){
            sendMessage("loginError", checkToken + "");
            canceled = true;
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        }else {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            faceEngine = createFaceEngine(context);
            // The shuffles mutate this task's arrays, so defaults differ per run and only matter
            // when actionList is null.
            shuffle(randomActionPool);
            defaultActions[0] = randomActionPool[0];
            defaultActions[1] = randomActionPool[1];
            shuffle(headActions);
            defaultActions[2] = headActions[0];
            faceProperties = loadProperties(context);
            sendMessage("iSelectedImageIndex", Integer.toString(1));
            // An interrupt restores the thread's interrupt flag and sets canceled, which makes the
            // waits in runActionTests end early.
            while(!ttsReady){
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    canceled = true;
                    break;
                }
            }

            runActionTests();
            // Drops pending messages on the three handlers before releasing the engine, properties
            // and TTS.
            startHandler.removeCallbacksAndMessages(null);
            finishHandler.removeCallbacksAndMessages(null);
            resultHandler.removeCallbacksAndMessages(null);
            faceProperties = null;
            faceEngine = null;
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts=null;
            }
            Log.i(logTag, "It's all over, Buddy!");
        }

    }
}
