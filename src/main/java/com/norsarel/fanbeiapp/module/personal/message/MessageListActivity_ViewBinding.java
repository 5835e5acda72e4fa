/*
 * Connects MessageListActivity's six view fields and its single click handler to the layout. Four
 * views (back, read-all, right title and delete) send clicks to onViewClicked, which then switches
 * on the view id; the delete button gets only a listener, with no field. Each view with a listener
 * is also kept here, so unbind can detach its listener and drop the view's reference back to the
 * activity.
 */
package com.norsarel.fanbeiapp.module.personal.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norsarel.fanbeiapp.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    /**
     * These are held only so unbind can remove the click listeners set in the constructor.
     */
    private View toolbarBackView;
    private View readAllView;
    private View rightTitleView;
    private View delView;

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", FrameLayout.class);
        toolbarBackView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has handled the first one, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mTl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.bt_read_all, "field 'mBtSelectAll' and method 'onViewClicked'");
        target.mBtSelectAll = Utils.castView(view, R.id.bt_read_all, "field 'mBtSelectAll'", Button.class);
        readAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onViewClicked'");
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        // The delete button has no field in the activity, so only the view is kept, for unbinding.
        view = Utils.findRequiredView(source, R.id.bt_del, "method 'onViewClicked'");
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // The same one-time rule applies: a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mTl = null;
        target.mVp = null;
        target.mBtSelectAll = null;
        target.mTvRightTitle = null;
        target.mLlBottom = null;

        // Listeners are removed before the view references are dropped; the views can outlive this
        // binding in the hierarchy and would otherwise keep calling into the activity.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        readAllView.setOnClickListener(null);
        readAllView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        delView.setOnClickListener(null);
        delView = null;
    }
}
