/*
 * Keeps its child shifted down by the top position of a sibling view tagged "hp_parent", and
 * updates that shift whenever the sibling changes.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MyBehavior extends CoordinatorLayout.Behavior<View> {

    //这里的context和attrs必须重写，不然会报Class not found
    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tag is cast to String, so the dependency's tag must be a String or null; a null tag does
     * not match.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Depends on the view tagged "hp_parent"
        return TextUtils.equals((String) dependency.getTag(), "hp_parent");
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, if the dependency's top is 120 px, the child is translated 120 px down.
        // Returning true tells CoordinatorLayout that the child's position changed.
        int offset = dependency.getTop();
        Log.e("hpo", "onDependentViewChanged: " + dependency.getTop());
        child.setTranslationY(offset);
        return true;
    }

}
