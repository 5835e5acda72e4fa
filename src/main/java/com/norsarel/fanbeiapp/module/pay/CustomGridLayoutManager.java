/*
 * A grid layout manager that sizes its RecyclerView from item measurements rather than from the
 * parent's bounds alone. onMeasure calls measureItem once per item, and measureItem writes a
 * measured size into the shared measuredSize array. onMeasure then adds one size per span group
 * along the scrolling direction and takes the cross size from the first item. An EXACTLY spec
 * replaces the computed value.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * A scratch buffer that measureItem writes and onMeasure reads straight afterwards. Index 0
     * holds the width plus the left and right margins, and index 1 the height plus the top and
     * bottom margins.
     */
    private int[] measuredSize = new int[2];

    /**
     * Creates a GridLayoutManager
     *
     * @param context Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        final int count = getItemCount();
        final int spanCount = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);

            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each span group adds to the size along the scrolling
                // direction. For example, with spanCount 3 and 7 items, items 0, 3 and 6 each add
                // one width, giving three columns.
                if (i % spanCount == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // Under EXACTLY the spec size replaces the sum. AT_MOST and UNSPECIFIED keep the summed
        // size, which is not clipped to the spec here.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
                break;
        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (index >= getItemCount()) {
            return;
        }

        // An exception while getting or measuring the view is printed and swallowed, and
        // measuredSize keeps its previous values.
        try {
            // every item is measured from the view at position 0
            View view = recycler.getViewForPosition(0);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, this manager's padding and the
                // view's layout width or height, so MATCH_PARENT and fixed sizes are taken into
                // account.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The measured view is returned to the recycler so that layout can reuse it.
                recycler.recycleView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
