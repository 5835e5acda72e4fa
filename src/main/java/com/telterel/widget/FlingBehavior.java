/*
 * Extends the AppBarLayout behavior so a nested fling takes its direction from the last nested
 * pre-scroll, not the sign it arrives with. onNestedPreScroll records whether the latest dy was
 * positive, and onNestedFling flips the velocity to match. For upward flings from a RecyclerView
 * it then sets consumed from the first visible adapter position before handing everything to the
 * default behavior.
 */
package com.telterel.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Behavior的内核实现方法
 */

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * True when the latest nested pre-scroll had a positive dy; read by the next fling.
     */
    private boolean scrollingDown;
    private int lastChildPosition;


    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }



    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
        // Forces the velocity's sign to match scrollingDown: positive after a downward pre-scroll,
        // negative otherwise; zero stays zero.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }

        Log.e("hpo", "onNestedFling: " + velocityY);
        // For an upward fling on a RecyclerView, consumed becomes true once the first visible
        // child's adapter position exceeds 3 (e.g. 5) and false at 0 to 3, replacing the value
        // passed in.
        if (target instanceof RecyclerView && velocityY < 0) {
            Log.e("hpo", "onNestedFling:RecyclerView " + velocityY);
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            lastChildPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = lastChildPosition > 3;
            Log.e("hpo", "onNestedFling:RecyclerView " + consumed + lastChildPosition);
        }
        Log.e("hpo", "onNestedFling:" + consumed + lastChildPosition);
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }


    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                      AppBarLayout appBarLayout,
                                      View target,
                                      int dx,
                                      int dy,
                                      int[] consumed) {
        // The default behavior sees the unchanged dy first; only then is the direction stored for
        // handleNestedFling.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
        scrollingDown = dy > 0;
        Log.e("hpo", "onNestedPreScroll: " + dy);
    }
}
