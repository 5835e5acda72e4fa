/*
 * Binds and releases the two text views of DiscountRvAdapter.DiscountVH. The constructor looks up
 * each id in the source view, requires it to exist as a TextView, and stores it on the holder.
 * unbind nulls both fields.
 */
package com.norsarel.fanbeiapp.module.personal.paylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class DiscountRvAdapter$DiscountVH_ViewBinding implements Unbinder {
  private DiscountRvAdapter.DiscountVH target;

  @UiThread
  public DiscountRvAdapter$DiscountVH_ViewBinding(DiscountRvAdapter.DiscountVH target,
      View source) {
    this.target = target;

    target.discount_label_tv = Utils.findRequiredViewAsType(source, R.id.discount_label_tv, "field 'discount_label_tv'", TextView.class);
    target.discount_amount_tv = Utils.findRequiredViewAsType(source, R.id.discount_amount_tv, "field 'discount_amount_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountRvAdapter.DiscountVH target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discount_label_tv = null;
    target.discount_amount_tv = null;
  }
}
