package com.android.photocameralib.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while a preview image loads.
 */
public class Loading extends ProgressBar {

    public Loading(Context context) {
        super(context);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the spinning once the image is there or has failed. */
    public void stop() {
        setIndeterminate(false);
    }
}
