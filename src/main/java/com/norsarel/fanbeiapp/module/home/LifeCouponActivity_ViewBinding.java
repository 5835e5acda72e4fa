/*
 * Binds LifeCouponActivity's coupon image, vertical image and cancel icon by id into the
 * activity's fields, throwing if any is missing or of another type. unbind sets them to null and
 * throws if called a second time.
 */
package com.norsarel.fanbeiapp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class LifeCouponActivity_ViewBinding implements Unbinder {
  private LifeCouponActivity target;

  @UiThread
  public LifeCouponActivity_ViewBinding(LifeCouponActivity target, View source) {
    this.target = target;

    target.lifeCouponIv = Utils.findRequiredViewAsType(source, R.id.iv_life_coupon, "field 'lifeCouponIv'", ImageView.class);
    target.lifeVerticalIv = Utils.findRequiredViewAsType(source, R.id.iv_life_vertical, "field 'lifeVerticalIv'", ImageView.class);
    target.lifeCancleIv = Utils.findRequiredViewAsType(source, R.id.iv_life_cancle, "field 'lifeCancleIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails the check above.
    this.target = null;

    target.lifeCouponIv = null;
    target.lifeVerticalIv = null;
    target.lifeCancleIv = null;
  }
}
