/*
 * Binds an invoice row holder's four text views to the views with their ids, and clears them on
 * unbind.
 */
package com.norsarel.fanbeiapp.module.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;

public class InvoiceAdapter$InvoiceHolder_ViewBinding implements Unbinder {
    private InvoiceAdapter.InvoiceHolder target;

    @UiThread
    public InvoiceAdapter$InvoiceHolder_ViewBinding(InvoiceAdapter.InvoiceHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the row layout or has the wrong type, and
        // names the quoted field.
        target.item_invoice_merchantname = Utils.findRequiredViewAsType(source, R.id.item_invoice_merchantname, "field 'item_invoice_merchantname'", TextView.class);
        target.item_invoice_status = Utils.findRequiredViewAsType(source, R.id.item_invoice_status, "field 'item_invoice_status'", TextView.class);
        target.item_invoice_cash = Utils.findRequiredViewAsType(source, R.id.item_invoice_cash, "field 'item_invoice_cash'", TextView.class);
        target.item_invoice_date = Utils.findRequiredViewAsType(source, R.id.item_invoice_date, "field 'item_invoice_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceAdapter.InvoiceHolder target = this.target;
        // Clearing target first makes any later unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's fields are nulled so it no longer references its views.
        target.item_invoice_merchantname = null;
        target.item_invoice_status = null;
        target.item_invoice_cash = null;
        target.item_invoice_date = null;
    }
}
