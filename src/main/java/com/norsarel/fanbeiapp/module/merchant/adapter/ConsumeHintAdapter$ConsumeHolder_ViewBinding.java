/*
 * Wires the three text views of a ConsumeHolder row to its fields and clears them again. The
 * constructor looks each one up by id inside source. unbind() nulls the fields and the stored
 * target, and it can succeed only once.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class ConsumeHintAdapter$ConsumeHolder_ViewBinding implements Unbinder {
  private ConsumeHintAdapter.ConsumeHolder target;

  @UiThread
  public ConsumeHintAdapter$ConsumeHolder_ViewBinding(ConsumeHintAdapter.ConsumeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or is not a
    // TextView.
    target.tv_consume_hint_day = Utils.findRequiredViewAsType(source, R.id.tv_consume_hint_day, "field 'tv_consume_hint_day'", TextView.class);
    target.tv_consume_hint_time = Utils.findRequiredViewAsType(source, R.id.tv_consume_hint_time, "field 'tv_consume_hint_time'", TextView.class);
    target.tv_consume_hint_lijian = Utils.findRequiredViewAsType(source, R.id.tv_consume_hint_lijian, "field 'tv_consume_hint_lijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeHintAdapter.ConsumeHolder target = this.target;
    // A repeated unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consume_hint_day = null;
    target.tv_consume_hint_time = null;
    target.tv_consume_hint_lijian = null;
  }
}
