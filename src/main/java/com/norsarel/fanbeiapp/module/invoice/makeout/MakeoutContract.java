/*
 * Declares the callbacks the invoice presenter uses to hand loaded invoice details and the submit
 * outcome back to the screen.
 */
package com.norsarel.fanbeiapp.module.invoice.makeout;

import com.norsarel.fanbeiapp.repository.json.InvoiceItemBean;
import com.norsarel.fanbeiapp.repository.json.InvoiceResultBean;

public interface  MakeoutContract {
  public interface MakeoutView{
    void showInvoiceInfo(InvoiceResultBean.InvoiceDetailInfo mInvoiceInfo);
    void onMakeoutResult(boolean isSuccess, final InvoiceItemBean invoiceBean);

  }
}
