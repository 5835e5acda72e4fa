/*
 * Connects InvoiceDetailActivity's view fields to the views in its layout and routes clicks on the
 * back and re-issue views to its onClick. The constructor fills every field, each lookup throwing
 * if its id is missing or the view has another type. unbind later clears those fields and detaches
 * both click listeners. The two clickable views are held in their own fields so unbind can still
 * reach them after the activity's fields are nulled. unbind may run only once.
 */
package com.norsarel.fanbeiapp.module.invoice.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private InvoiceDetailActivity target;

  private View viewToolbarBack;

  private View viewMakeoutAgain;

  /**
   * Must run on the UI thread. The first missing or mistyped view throws there, leaving the fields
   * after it unset.
   */
  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.invoice_status = Utils.findRequiredViewAsType(source, R.id.invoice_status, "field 'invoice_status'", TextView.class);
    target.invoice_detail_top = Utils.findRequiredViewAsType(source, R.id.invoice_detail_top, "field 'invoice_detail_top'", TextView.class);
    target.invoice_detail_merchant = Utils.findRequiredViewAsType(source, R.id.invoice_detail_merchant, "field 'invoice_detail_merchant'", TextView.class);
    target.invoice_detail_time = Utils.findRequiredViewAsType(source, R.id.invoice_detail_time, "field 'invoice_detail_time'", TextView.class);
    target.invoice_detail_money = Utils.findRequiredViewAsType(source, R.id.invoice_detail_money, "field 'invoice_detail_money'", TextView.class);
    target.invoice_detail_order = Utils.findRequiredViewAsType(source, R.id.invoice_detail_order, "field 'invoice_detail_order'", TextView.class);
    target.invoice_detail_phone = Utils.findRequiredViewAsType(source, R.id.invoice_detail_phone, "field 'invoice_detail_phone'", TextView.class);
    target.invoice_detail_email = Utils.findRequiredViewAsType(source, R.id.invoice_detail_email, "field 'invoice_detail_email'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and onClick, so a failed lookup reports every use of
    // this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = view;
    viewToolbarBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeout_again, "field 'makeout_again' and method 'onClick'");
    // castView checks that the found view is a TextView; the listener below is set on that same
    // view.
    target.makeout_again = Utils.castView(view, R.id.makeout_again, "field 'makeout_again'", TextView.class);
    viewMakeoutAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    target.toolbar_line = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbar_line'");
    target.invoice_status_msg = Utils.findRequiredViewAsType(source, R.id.invoice_status_msg, "field 'invoice_status_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_status = null;
    target.invoice_detail_top = null;
    target.invoice_detail_merchant = null;
    target.invoice_detail_time = null;
    target.invoice_detail_money = null;
    target.invoice_detail_order = null;
    target.invoice_detail_phone = null;
    target.invoice_detail_email = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.makeout_again = null;
    target.iv_toolbar_back = null;
    target.toolbar_line = null;
    target.invoice_status_msg = null;

    // Removing the listeners drops their hold on the activity through target.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewMakeoutAgain.setOnClickListener(null);
    viewMakeoutAgain = null;
  }
}
