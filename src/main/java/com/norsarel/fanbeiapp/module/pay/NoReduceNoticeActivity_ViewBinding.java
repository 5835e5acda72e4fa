/*
 * Assigns the toolbar title TextView and the back RelativeLayout of a NoReduceNoticeActivity from
 * the source view, and nulls both in unbind. A missing or wrongly typed view throws during
 * construction. A second unbind throws because target is already null.
 */
package com.norsarel.fanbeiapp.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class NoReduceNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is non-null, the bindings are live.
   */
  private NoReduceNoticeActivity target;

  @UiThread
  public NoReduceNoticeActivity_ViewBinding(NoReduceNoticeActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoReduceNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
  }
}
