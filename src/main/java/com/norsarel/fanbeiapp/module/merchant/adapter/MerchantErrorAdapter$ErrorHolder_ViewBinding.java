/*
 * Finds the four views of an error-report row in the source view, assigns them to an ErrorHolder,
 * and nulls them again in unbind.
 */
package com.norsarel.fanbeiapp.module.merchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MerchantErrorAdapter$ErrorHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null.
   */
  private MerchantErrorAdapter.ErrorHolder target;

  @UiThread
  public MerchantErrorAdapter$ErrorHolder_ViewBinding(MerchantErrorAdapter.ErrorHolder target, View source) {
    this.target = target;

    // errorReportRl must be a LinearLayout. A missing id or a view of another class makes the
    // lookup throw, quoting the field name.
    target.errorReportRl = Utils.findRequiredViewAsType(source, R.id.error_report_rl, "field 'errorReportRl'", LinearLayout.class);
    target.errorNameTv = Utils.findRequiredViewAsType(source, R.id.error_name_tv, "field 'errorNameTv'", TextView.class);
    target.errorDescTv = Utils.findRequiredViewAsType(source, R.id.error_desc_tv, "field 'errorDescTv'", TextView.class);
    target.errorCancelTv = Utils.findRequiredViewAsType(source, R.id.error_cancel_tv, "field 'errorCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantErrorAdapter.ErrorHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorReportRl = null;
    target.errorNameTv = null;
    target.errorDescTv = null;
    target.errorCancelTv = null;
  }
}
