package com.dormenix.livebodylibrary.util;

import android.content.Context;

import com.dormenix.livebodyauthentication.LiveBodyAuthenticationActivity;

/**
 * Loads the face engine's native library once for the process, before the first liveness screen.
 */
public class FaceDetector {

    public static void init(Context context) {
        LiveBodyAuthenticationActivity.loadFaceEngineLibrary(context.getPackageName());
    }
}
