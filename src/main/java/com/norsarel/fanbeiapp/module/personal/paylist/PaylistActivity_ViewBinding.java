/*
 * Binds nine PaylistActivity fields to views under the given root and puts a debounced click
 * listener on the toolbar back view, which calls the activity's no-argument onViewClicked. unbind
 * nulls those fields and detaches the listener, and throws if it is called a second time.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PaylistActivity_ViewBinding implements Unbinder {
  private PaylistActivity target;

  /**
   * The only reference to the back view, since the activity has no field for it; unbind needs it
   * to detach the listener.
   */
  private View toolbarBackView;

  @UiThread
  public PaylistActivity_ViewBinding(final PaylistActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks any of these ids fails here with the quoted
    // field name.
    target.mTvMoneyCost = Utils.findRequiredViewAsType(source, R.id.tv_money_cost, "field 'mTvMoneyCost'", TextView.class);
    target.mTvMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_money_discount, "field 'mTvMoneyDiscount'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.tv_banner_text = Utils.findRequiredViewAsType(source, R.id.tv_banner_text, "field 'tv_banner_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the handler without the view, since this screen has only one clickable binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaylistActivity target = this.target;
    // Target is cleared right after this check, so a repeated unbind always lands on the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoneyCost = null;
    target.mTvMoneyDiscount = null;
    target.mRv = null;
    target.mPtr = null;
    target.mAppBar = null;
    target.mToolbarTitle = null;
    target.mIvBack = null;
    target.mFlTop = null;
    target.tv_banner_text = null;

    // Detaching the listener releases the anonymous listener that captured the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
