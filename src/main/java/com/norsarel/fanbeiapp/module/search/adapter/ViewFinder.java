/*
 * Caches child view lookups in a SparseArray kept as the parent view's tag, so repeated findView
 * calls for one id skip findViewById; that tag must hold nothing else, since it is cast to
 * SparseArray.
 */
package com.norsarel.fanbeiapp.module.search.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findView(View v, int id) {
        SparseArray<View> views = (SparseArray<View>) v.getTag();

        if (views == null) {
            views = new SparseArray<View>();
            v.setTag(views);
        }

        View childView = views.get(id);
        // A null lookup is stored but looked up again on the next call.
        if (childView == null) {
            childView = v.findViewById(id);
            views.put(id, childView);
        }

        return (T) childView;
    }
}
