/*
 * Declares the one callback InvoiceDetailPresenter uses to hand a loaded invoice record to its
 * screen.
 */
package com.norsarel.fanbeiapp.module.invoice.detail;

import com.norsarel.fanbeiapp.repository.json.InvoiceWrapper;

public interface InvoiceDetailContract {

    interface InvoiceDetailView {

        void showInvoiceDetail(InvoiceWrapper.InvoiceDetail invoiceDetail);
    }
}
