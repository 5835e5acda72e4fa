/*
 * Binds the coupon chooser screen's list, title, select button, back button and empty-hint layout
 * to the activity's fields, and releases them on unbind. Each lookup is by id and fails if a view
 * is missing or has another type. The target is dropped on the first unbind, so a second unbind
 * throws.
 */
package com.norsarel.fanbeiapp.module.pay.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  @UiThread
  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.coupon_select = Utils.findRequiredViewAsType(source, R.id.coupon_select, "field 'coupon_select'", Button.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    target.emptyHintLayout = Utils.findRequiredViewAsType(source, R.id.empty_hint_layout, "field 'emptyHintLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // Checking for a cleared target stops a double unbind from silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.toolbar_title = null;
    target.coupon_select = null;
    target.toolbar_back = null;
    target.emptyHintLayout = null;
  }
}
