/*
 * Binds and releases StartActivity's start_root view.
 */
package com.norsarel.fanbeiapp.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks start_root, so a missing id fails at bind
        // time rather than later.
        target.start_root = Utils.findRequiredView(source, R.id.start_root, "field 'start_root'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_root = null;
    }
}
