/*
 * Carries one public InvoiceRiseSelectBean reference that is null until assigned; @Keep keeps the
 * class.
 */
package com.norsarel.fanbeiapp.event;

import android.support.annotation.Keep;

import com.norsarel.fanbeiapp.repository.json.InvoiceRiseSelectBean;

@Keep
public class InvoiceRiseChangeEvent {
    public InvoiceRiseSelectBean invoiceRiseDetailBean;
}
