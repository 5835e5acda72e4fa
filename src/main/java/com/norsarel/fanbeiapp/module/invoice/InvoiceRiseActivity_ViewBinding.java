/*
 * Binds the invoice heading screen's five view fields to the views with their ids, and clears them
 * on unbind.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvoiceRiseActivity_ViewBinding implements Unbinder {
    private InvoiceRiseActivity target;

    @UiThread
    public InvoiceRiseActivity_ViewBinding(InvoiceRiseActivity target, View source) {
        this.target = target;

        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.invoicePtrFl = Utils.findRequiredViewAsType(source, R.id.invoice_ptr_fl, "field 'invoicePtrFl'", PtrClassicFrameLayout.class);
        target.invoiceRv = Utils.findRequiredViewAsType(source, R.id.invoice_rv, "field 'invoiceRv'", RecyclerView.class);
        // addRiseRl binds to id c, so any error names the field as 'c' rather than addRiseRl.
        target.addRiseRl = Utils.findRequiredViewAsType(source, R.id.c, "field 'c'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceRiseActivity target = this.target;
        // A second unbind throws. target is nulled before the fields, so the activity cannot be
        // reached again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference is dropped from the activity on unbind.
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.invoicePtrFl = null;
        target.invoiceRv = null;
        target.addRiseRl = null;
    }
}
