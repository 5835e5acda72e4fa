/*
 * Wires the views of a ComboHold row to the holder's fields and clears them again. The constructor
 * finds each view by id inside source and assigns it to the matching field. unbind() nulls those
 * fields and the stored target, and it may succeed only once.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class ComboListAdapter$ComboHold_ViewBinding implements Unbinder {
  private ComboListAdapter.ComboHold target;

  @UiThread
  public ComboListAdapter$ComboHold_ViewBinding(ComboListAdapter.ComboHold target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout must contain all four ids.
    target.comboName = Utils.findRequiredViewAsType(source, R.id.combo_name, "field 'comboName'", TextView.class);
    target.comboAmount = Utils.findRequiredViewAsType(source, R.id.combo_amount, "field 'comboAmount'", TextView.class);
    target.comboPrice = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'comboPrice'", TextView.class);
    target.comboLine = Utils.findRequiredView(source, R.id.combo_line, "field 'comboLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboListAdapter.ComboHold target = this.target;
    // A second call finds target already null and throws. @CallSuper requires any subclass that
    // overrides unbind() to call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comboName = null;
    target.comboAmount = null;
    target.comboPrice = null;
    target.comboLine = null;
  }
}
