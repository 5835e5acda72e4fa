/*
 * Declares the two callbacks the image preview uses: one for a measured image size, one for
 * switching pager scrolling on or off.
 */
package com.norsarel.fanbeiapp.module.imgoriginal;

/**
 * 图片预览类
 */

public interface ImagePreviewCallbacks {

    interface ImageSizeListener {

        void onSizeResolved(int width, int height, boolean resolve);
    }

    interface ScrollEnabledListener {
        void setScrollEnabled(boolean enabled);
    }
}
