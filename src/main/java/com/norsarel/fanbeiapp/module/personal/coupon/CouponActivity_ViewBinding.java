/*
 * Connects CouponActivity's bound fields and its toolbar back button to the views of a layout, and
 * undoes that in unbind. The constructor looks up each view by id in source and throws if one is
 * absent or has the wrong type. unbind clears target first, so a second call throws, then nulls
 * the fields and detaches the click listener.
 */
package com.norsarel.fanbeiapp.module.personal.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View backView;

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);

        // Kept as a field only so unbind can detach its listener.
        backView = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");

        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap calls onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        CouponActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mToolbarTitle = null;
        t.mFl = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
