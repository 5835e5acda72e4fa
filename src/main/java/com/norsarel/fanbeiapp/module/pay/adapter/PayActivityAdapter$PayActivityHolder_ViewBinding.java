/*
 * Binds the title, hint and amount text views and the checkbox of a pay activity row to its
 * holder, and releases them on unbind. Each lookup is by id and fails if the view is missing or
 * has the wrong type. A binding can be unbound only once.
 */
package com.norsarel.fanbeiapp.module.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class PayActivityAdapter$PayActivityHolder_ViewBinding implements Unbinder {
  private PayActivityAdapter.PayActivityHolder target;

  @UiThread
  public PayActivityAdapter$PayActivityHolder_ViewBinding(PayActivityAdapter.PayActivityHolder target,
      View source) {
    this.target = target;

    target.payItemTitieTv = Utils.findRequiredViewAsType(source, R.id.pay_item_titie_tv, "field 'payItemTitieTv'", TextView.class);
    target.payItemHintTv = Utils.findRequiredViewAsType(source, R.id.pay_item_hint_tv, "field 'payItemHintTv'", TextView.class);
    target.payItemAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_item_amount_tv, "field 'payItemAmountTv'", TextView.class);
    target.payItemCheckbox = Utils.findRequiredViewAsType(source, R.id.pay_item_checkbox, "field 'payItemCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivityAdapter.PayActivityHolder target = this.target;
    // Nulling the target first means a second unbind throws instead of silently nulling the
    // released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payItemTitieTv = null;
    target.payItemHintTv = null;
    target.payItemAmountTv = null;
    target.payItemCheckbox = null;
  }
}
