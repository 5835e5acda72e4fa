/*
 * Pairs a view callback, told of a loaded InvoiceBean or a failed load, with a presenter that
 * requests one page of invoices.
 */
package com.norsarel.fanbeiapp.module.invoice;

import com.telterel.base.OpenCloseListener;
import com.norsarel.fanbeiapp.repository.json.InvoiceBean;

public interface InvoiceContract {

    interface View2 extends OpenCloseListener{

        void onInvoiceLoaded(InvoiceBean bean);

        void onLoadFailed();
    }


    interface Presenter {

        void loadInvoices(String page,String pageSize);

    }
}
