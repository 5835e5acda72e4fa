/*
 * Wires the title and content text views of a DiscountDialogHolder row to its fields and clears
 * them again. The constructor looks each view up by id in source. unbind() nulls both fields and
 * the stored target, and it succeeds only once.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class DiscountDialogAdapter$DiscountDialogHolder_ViewBinding implements Unbinder {
  private DiscountDialogAdapter.DiscountDialogHolder target;

  @UiThread
  public DiscountDialogAdapter$DiscountDialogHolder_ViewBinding(
      DiscountDialogAdapter.DiscountDialogHolder target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, when the id is missing from the layout or is not a
    // TextView.
    target.labelTitleTv = Utils.findRequiredViewAsType(source, R.id.label_title_tv, "field 'labelTitleTv'", TextView.class);
    target.labelContentTv = Utils.findRequiredViewAsType(source, R.id.label_content_tv, "field 'labelContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDialogAdapter.DiscountDialogHolder target = this.target;
    // Throws on a second call because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTitleTv = null;
    target.labelContentTv = null;
  }
}
