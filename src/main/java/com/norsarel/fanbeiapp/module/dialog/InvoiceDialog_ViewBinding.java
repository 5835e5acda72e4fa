/*
 * Binds the four InvoiceDialog views from an inflated layout by id and releases them again. The
 * constructor writes the dialog's fields directly, and unbind clears them and can succeed only
 * once.
 */
package com.norsarel.fanbeiapp.module.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsarel.fanbeiapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InvoiceDialog_ViewBinding implements Unbinder {
    private InvoiceDialog target;

    @UiThread
    public InvoiceDialog_ViewBinding(InvoiceDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from source or
        // the view has another type, so the layout must hold all four views.
        target.iv_top = Utils.findRequiredViewAsType(
                source, R.id.iv_top, "field 'iv_top'", RoundedImageView.class);
        target.invoice_make_statue_text = Utils.findRequiredViewAsType(
                source, R.id.invoice_make_statue_text, "field 'invoice_make_statue_text'", TextView.class);
        target.invoice_make_statue_message = Utils.findRequiredViewAsType(
                source, R.id.invoice_make_statue_message, "field 'invoice_make_statue_message'", TextView.class);
        target.invoice_make_btn = Utils.findRequiredViewAsType(
                source, R.id.invoice_make_btn, "field 'invoice_make_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDialog target = this.target;
        // Because target is nulled right after this check, a second unbind sees null and throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top = null;
        target.invoice_make_statue_text = null;
        target.invoice_make_statue_message = null;
        target.invoice_make_btn = null;
    }
}
