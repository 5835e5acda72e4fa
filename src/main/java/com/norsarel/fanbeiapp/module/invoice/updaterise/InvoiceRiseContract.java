/*
 * Declares the callback a view implements to receive a saved invoice rise.
 */
package com.norsarel.fanbeiapp.module.invoice.updaterise;

import com.norsarel.fanbeiapp.repository.json.InvoiceRiseSelectBean;

public interface InvoiceRiseContract {


    interface View2 {


        void onRiseUpdated(InvoiceRiseSelectBean invoiceRiseDetailBean);

    }


}
