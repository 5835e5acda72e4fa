package com.dormenix.livebodylibrary;

import android.content.Intent;

import com.dormenix.livebodyauthentication.LiveBodyAuthenticationActivity;

/**
 * The liveness screen for the random-action check: answers RESULT_OK with the session's result
 * code under "detectResultCode" and the first saved face image under "imagePath".
 */
public class DormeNixLivebodyActivity extends LiveBodyAuthenticationActivity {

    @Override
    protected void finishWithResult(int code) {
        Intent intent = new Intent();
        intent.putExtra("detectResultCode", code);
        if (!faceResults.isEmpty()) {
            intent.putExtra("imagePath", (String) faceResults.get(0));
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
