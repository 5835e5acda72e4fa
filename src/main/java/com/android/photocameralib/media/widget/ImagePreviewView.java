package com.android.photocameralib.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A preview image: a double tap zooms in (2x) or back, a drag pans the zoomed image, a single tap
 * clicks. The listener is told when the pager may swipe: at normal size, or when a pan has
 * reached the image's left or right border.
 */
public class ImagePreviewView extends ImageView {
    private static final float ZOOM = 2f;
    private OnReachBorderListener listener;
    private float scale = 1f;
    private final GestureDetector detector;

    public interface OnReachBorderListener {
        void setScrollEnabled(boolean enable);
    }

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f : ZOOM);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return scale > 1f && pan(dx, dy);
            }
        });
    }

    public void setOnReachBorderListener(OnReachBorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void zoom(float newScale) {
        scale = newScale;
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(0);
        setTranslationY(0);
        if (listener != null) listener.setScrollEnabled(scale == 1f);
    }

    private boolean pan(float dx, float dy) {
        float maxX = getWidth() * (scale - 1) / 2;
        float maxY = getHeight() * (scale - 1) / 2;
        float x = Math.max(-maxX, Math.min(maxX, getTranslationX() - dx));
        setTranslationX(x);
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - dy)));
        if (listener != null) listener.setScrollEnabled(Math.abs(x) == maxX);
        return true;
    }
}
