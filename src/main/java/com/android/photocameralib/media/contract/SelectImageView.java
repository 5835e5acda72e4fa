package com.android.photocameralib.media.contract;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The image grid (ImageFragment) and the screen that hosts it (Callback): the grid registers
 * itself with the screen and lets it style its title bar and content area.
 */
public interface SelectImageView {

    interface ImageFragment {
    }

    interface Callback {
        void setFragment(ImageFragment fragment);

        void setupTitle(RelativeLayout layoutTitle);

        void setupContent(FrameLayout flContent);
    }
}
