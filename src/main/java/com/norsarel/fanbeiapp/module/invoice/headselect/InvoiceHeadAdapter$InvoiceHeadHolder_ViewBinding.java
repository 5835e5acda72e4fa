/*
 * Binds InvoiceHeadHolder's five view fields for one row and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor runs this once per created holder, and unbind
 * throws if called a second time.
 */
package com.norsarel.fanbeiapp.module.invoice.headselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

/**
 * Fills the holder's view fields from an item_invoice_head row. Each lookup throws if the id is
 * missing or the view has another type. Row clicks are wired in bindDataViewHolder.
 */
public class InvoiceHeadAdapter$InvoiceHeadHolder_ViewBinding implements Unbinder {
  private InvoiceHeadAdapter.InvoiceHeadHolder target;

  /**
   * No click listeners are set here, so unbind has only fields to clear.
   */
  @UiThread
  public InvoiceHeadAdapter$InvoiceHeadHolder_ViewBinding(InvoiceHeadAdapter.InvoiceHeadHolder target,
      View source) {
    this.target = target;

    target.invoice_merchantname = Utils.findRequiredViewAsType(source, R.id.invoice_merchantname, "field 'invoice_merchantname'", TextView.class);
    target.invoice_tag = Utils.findRequiredViewAsType(source, R.id.invoice_tag, "field 'invoice_tag'", TextView.class);
    target.invoice_taxnumber = Utils.findRequiredViewAsType(source, R.id.invoice_taxnumber, "field 'invoice_taxnumber'", TextView.class);
    // icon_select must be a CheckBox in the row layout; the adapter checks and unchecks it.
    target.icon_select = Utils.findRequiredViewAsType(source, R.id.icon_select, "field 'icon_select'", CheckBox.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHeadAdapter.InvoiceHeadHolder target = this.target;
    // target is cleared first, so a repeated unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_merchantname = null;
    target.invoice_tag = null;
    target.invoice_taxnumber = null;
    target.icon_select = null;
    target.iv_arrow = null;
  }
}
