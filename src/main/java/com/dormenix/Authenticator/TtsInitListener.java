/*
 * Handles the TTS engine's initialization callback: it tries to switch the task's engine to
 * Chinese and marks ttsReady, which the waiting run method needs in order to start the tests.
 */
package com.dormenix.Authenticator;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener{
    final LiveBodyAuthTask task;

    TtsInitListener(LiveBodyAuthTask liveBodyAuthTask) {
        task = liveBodyAuthTask;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置使用中文语音朗读
            int result = task.tts.setLanguage(Locale.CHINESE);
            // ttsReady is set before the language check, so run proceeds even when the engine is
            // shut down right after and tts becomes null.
            task.ttsReady = true;
            Log.d(task.logTag, "onInit: result = " + result);
            // 语言不受支持时释放语音引擎
            if (result == TextToSpeech.LANG_NOT_SUPPORTED && task.tts != null) {
                task.tts.stop();         // 停止发音
                task.tts.shutdown();     // 释放资源
                task.tts = null;
            }
        } else {
            // the tests run without speech when the engine fails to start
            task.ttsReady = true;
        }
    }
}
