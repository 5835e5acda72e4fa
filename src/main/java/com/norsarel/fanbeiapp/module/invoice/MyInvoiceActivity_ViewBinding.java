/*
 * Wires MyInvoiceActivity to its layout. The constructor finds each required view in source and
 * stores it in the activity's fields. For the right text, back and no-title views it also installs
 * click listeners that forward to onclick. unbind reverses this, nulling the fields and removing
 * those listeners, and may run only once.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  private MyInvoiceActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these three views.
   */
  private View rightTextView;

  private View toolbarBackView;

  private View noInvoiceTitleView;

  @UiThread
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws, naming the field, when the id is missing from source or
    // the view has another class.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.mscroll = Utils.findRequiredViewAsType(source, R.id.mscroll, "field 'mscroll'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    View view;
    // The clickable views are found once as plain Views, kept for unbind, then cast where the
    // field has a narrower type.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself, so a
    // fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onclick'");
    // toolbar_back is declared as a plain View, so no cast is needed.
    target.toolbar_back = view;
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.invoice_tag = Utils.findRequiredViewAsType(source, R.id.invoice_tag, "field 'invoice_tag'", TextView.class);
    target.invoice_merchantname = Utils.findRequiredViewAsType(source, R.id.invoice_merchantname, "field 'invoice_merchantname'", TextView.class);
    target.invoice_taxnumber = Utils.findRequiredViewAsType(source, R.id.invoice_taxnumber, "field 'invoice_taxnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_invoice_title_ly, "field 'no_invoice_title_ly' and method 'onclick'");
    target.no_invoice_title_ly = Utils.castView(view, R.id.no_invoice_title_ly, "field 'no_invoice_title_ly'", RelativeLayout.class);
    noInvoiceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.invoice_title_ly = Utils.findRequiredViewAsType(source, R.id.invoice_title_ly, "field 'invoice_title_ly'", LinearLayout.class);
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    // These two fields are plain Views and need no type check.
    target.toolbar_line = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbar_line'");
    target.bg_invoice_yellow = Utils.findRequiredView(source, R.id.bg_invoice_yellow, "field 'bg_invoice_yellow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvoiceActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.mscroll = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.right_text = null;
    target.toolbar_back = null;
    target.invoice_tag = null;
    target.invoice_merchantname = null;
    target.invoice_taxnumber = null;
    target.no_invoice_title_ly = null;
    target.invoice_title_ly = null;
    target.iv_toolbar_back = null;
    target.toolbar_line = null;
    target.bg_invoice_yellow = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    noInvoiceTitleView.setOnClickListener(null);
    noInvoiceTitleView = null;
  }
}
