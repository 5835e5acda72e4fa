/*
 * Finds the three TextViews of an invoice rise row in the given source view and stores them on the
 * holder; unbind clears them again.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class InvoiceRiseAdapter$RiseHolder_ViewBinding implements Unbinder {
  private InvoiceRiseAdapter.RiseHolder target;

  @UiThread
  public InvoiceRiseAdapter$RiseHolder_ViewBinding(InvoiceRiseAdapter.RiseHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another class.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'typeTv'", TextView.class);
    target.companyTitleTv = Utils.findRequiredViewAsType(source, R.id.invoice_company_title_tv, "field 'companyTitleTv'", TextView.class);
    target.dutyParagraphTv = Utils.findRequiredViewAsType(source, R.id.invoice_duty_paragraph_tv, "field 'dutyParagraphTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRiseAdapter.RiseHolder target = this.target;
    // A second unbind is refused, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.companyTitleTv = null;
    target.dutyParagraphTv = null;
  }
}
