// Robolectric shadow for zxing-android-embedded's BeepManager: the device has no speaker here (Robolectric's media player knows no sound file), so a decoded code beeps silently.
package com.norsarel.fanbeiapp.device;

import android.media.MediaPlayer;

import com.google.zxing.client.android.BeepManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BeepManager.class)
public class ShadowBeepManager {
    @Implementation
    protected MediaPlayer playBeepSound() {
        return null;
    }
}
