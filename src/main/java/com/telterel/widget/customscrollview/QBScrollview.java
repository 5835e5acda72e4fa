/*
 * A ScrollView that takes over a gesture from its children as soon as the finger has moved
 * vertically more than the system touch slop from where it went down. Horizontal movement alone
 * does not trigger it.
 */
package com.telterel.widget.customscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 功   能：纵向滑动超过阈值时拦截触摸事件
 */

public class QBScrollview extends ScrollView {

    private int downX;
    private int downY;
    private int touchSlop;

    public QBScrollview(Context context) {
        super(context);
        // Each constructor reads the density-scaled touch slop.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    public QBScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public QBScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                // Raw screen coordinates keep the measured distance independent of any child's
                // scroll or offset.
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:

                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > touchSlop) {
                    // Example: with a slop of 24px, a 25px vertical move returns true, and the
                    // rest of the gesture goes to this view's onTouchEvent; otherwise the
                    // superclass decides.
                    return true;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
