/*
 * Carries one public InvoiceItemBean reference that is null until assigned; @Keep keeps the class.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

import com.norsarel.fanbeiapp.repository.json.InvoiceItemBean;

@Keep
public class MakoutInvoiceEvent {
    public InvoiceItemBean makeoutApplyBean;
}
