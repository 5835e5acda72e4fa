/*
 * Binds the four views of one combo row holder by id and clears them on unbind. The constructor
 * throws if the row layout lacks any of the ids, and a second unbind throws because target is
 * already null.
 */
package com.norsarel.fanbeiapp.module.maphome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

@SuppressWarnings("unchecked")
public class MaphomeComboListAdapter$ComboHold_ViewBinding implements Unbinder {
  private MaphomeComboListAdapter.ComboHold target;

  @UiThread
  public MaphomeComboListAdapter$ComboHold_ViewBinding(MaphomeComboListAdapter.ComboHold target, View source) {
    this.target = target;

    target.comboName = Utils.findRequiredViewAsType(source, R.id.combo_name, "field 'comboName'", TextView.class);
    target.comboAmount = Utils.findRequiredViewAsType(source, R.id.combo_amount, "field 'comboAmount'", TextView.class);
    target.comboPrice = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'comboPrice'", TextView.class);
    // comboLine is bound as a plain View with no type check, unlike the three TextViews above.
    target.comboLine = Utils.findRequiredView(source, R.id.combo_line, "field 'comboLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaphomeComboListAdapter.ComboHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comboName = null;
    target.comboAmount = null;
    target.comboPrice = null;
    target.comboLine = null;
  }
}
