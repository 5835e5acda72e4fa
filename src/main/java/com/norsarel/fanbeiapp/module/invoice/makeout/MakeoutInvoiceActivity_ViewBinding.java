/*
 * Connects MakeoutInvoiceActivity's fields to views in a layout and routes four clicks to its
 * onclick method. The constructor looks each id up in source, fails if a required view is missing
 * or of the wrong type, and assigns the result to the activity's field. Back, header select, more
 * and submit each get a debouncing listener, and those four views are kept here so unbind can
 * detach them. unbind nulls every bound field and may run only once.
 */
package com.norsarel.fanbeiapp.module.invoice.makeout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telterel.widget.customtext.edittextview.EditTextWithDelNormal;
import com.norsarel.fanbeiapp.R;

public class MakeoutInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a second unbind throw.
   */
  private MakeoutInvoiceActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the three view fields below do the
   * same for the other clickable views.
   */
  private View toolbarBackView;

  private View topSelectView;

  private View moreView;

  private View invoiceView;

  @UiThread
  public MakeoutInvoiceActivity_ViewBinding(final MakeoutInvoiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same instance can be cast into the activity's field
    // and then given a listener.
    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onclick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the next main-thread pass, then forwards the view to onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.makeout_orderno = Utils.findRequiredViewAsType(source, R.id.makeout_orderno, "field 'makeout_orderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.makeout_top_select, "field 'makeout_top_select' and method 'onclick'");
    target.makeout_top_select = Utils.castView(view, R.id.makeout_top_select, "field 'makeout_top_select'", TextView.class);
    topSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.makeout_pro = Utils.findRequiredViewAsType(source, R.id.makeout_pro, "field 'makeout_pro'", TextView.class);
    target.makeout_cashier = Utils.findRequiredViewAsType(source, R.id.makeout_cashier, "field 'makeout_cashier'", TextView.class);
    target.makeout_ragroup = Utils.findRequiredViewAsType(source, R.id.makeout_ragroup, "field 'makeout_ragroup'", RadioGroup.class);
    target.makeout_taxno_text = Utils.findRequiredViewAsType(source, R.id.makeout_taxno_text, "field 'makeout_taxno_text'", TextView.class);
    target.makeout_taxno = Utils.findRequiredViewAsType(source, R.id.makeout_taxno, "field 'makeout_taxno'", EditTextWithDelNormal.class);
    target.makeout_top_name = Utils.findRequiredViewAsType(source, R.id.makeout_top_name, "field 'makeout_top_name'", EditTextWithDelNormal.class);
    target.makeout_phone = Utils.findRequiredViewAsType(source, R.id.makeout_phone, "field 'makeout_phone'", EditTextWithDelNormal.class);
    target.makeout_email = Utils.findRequiredViewAsType(source, R.id.makeout_email, "field 'makeout_email'", EditTextWithDelNormal.class);
    target.makeout_address = Utils.findRequiredViewAsType(source, R.id.makeout_address, "field 'makeout_address'", EditTextWithDelNormal.class);
    target.makeout_comphone = Utils.findRequiredViewAsType(source, R.id.makeout_comphone, "field 'makeout_comphone'", EditTextWithDelNormal.class);
    target.makeout_band = Utils.findRequiredViewAsType(source, R.id.makeout_band, "field 'makeout_band'", EditTextWithDelNormal.class);
    target.makeout_bandnum = Utils.findRequiredViewAsType(source, R.id.makeout_bandnum, "field 'makeout_bandnum'", EditTextWithDelNormal.class);
    target.more_ly = Utils.findRequiredViewAsType(source, R.id.more_ly, "field 'more_ly'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.makeout_more, "field 'makeout_more' and method 'onclick'");
    target.makeout_more = Utils.castView(view, R.id.makeout_more, "field 'makeout_more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.makeout_invoice, "field 'makeout_invoice' and method 'onclick'");
    target.makeout_invoice = Utils.castView(view, R.id.makeout_invoice, "field 'makeout_invoice'", TextView.class);
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.makeout_rb_compony = Utils.findRequiredViewAsType(source, R.id.makeout_rb_compony, "field 'makeout_rb_compony'", RadioButton.class);
    target.makeout_rb_person = Utils.findRequiredViewAsType(source, R.id.makeout_rb_person, "field 'makeout_rb_person'", RadioButton.class);
    target.makeout_error_tips = Utils.findRequiredViewAsType(source, R.id.makeout_error_tips, "field 'makeout_error_tips'", TextView.class);
    // line4 is bound as a plain View, so no cast is needed.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.iv_scale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'iv_scale'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeoutInvoiceActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so this binding no longer holds the activity.
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_back = null;
    target.makeout_orderno = null;
    target.makeout_top_select = null;
    target.makeout_pro = null;
    target.makeout_cashier = null;
    target.makeout_ragroup = null;
    target.makeout_taxno_text = null;
    target.makeout_taxno = null;
    target.makeout_top_name = null;
    target.makeout_phone = null;
    target.makeout_email = null;
    target.makeout_address = null;
    target.makeout_comphone = null;
    target.makeout_band = null;
    target.makeout_bandnum = null;
    target.more_ly = null;
    target.makeout_more = null;
    target.makeout_invoice = null;
    target.makeout_rb_compony = null;
    target.makeout_rb_person = null;
    target.makeout_error_tips = null;
    target.line4 = null;
    target.iv_scale = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    topSelectView.setOnClickListener(null);
    topSelectView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
  }
}
