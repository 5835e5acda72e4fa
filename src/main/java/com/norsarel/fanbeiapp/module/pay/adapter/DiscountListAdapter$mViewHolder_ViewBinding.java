/*
 * Binds the two text views of a discount list row to its holder and releases them again. The
 * constructor looks up each view by id and fails if it is missing or has another type. unbind may
 * run only once per binding, because a second call throws.
 */
package com.norsarel.fanbeiapp.module.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class DiscountListAdapter$mViewHolder_ViewBinding implements Unbinder {
  private DiscountListAdapter.mViewHolder target;

  @UiThread
  public DiscountListAdapter$mViewHolder_ViewBinding(DiscountListAdapter.mViewHolder target, View source) {
    this.target = target;

    target.discount_label = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discount_label'", TextView.class);
    target.discount_amount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountListAdapter.mViewHolder target = this.target;
    // The target is cleared before the fields are released, so a repeated unbind fails right away
    // instead of nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discount_label = null;
    target.discount_amount = null;
  }
}
