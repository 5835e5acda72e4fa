/*
 * Wraps one InvoiceBean.InvoiceItem; serializing it also writes that item's enclosing InvoiceBean.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class InvoiceItemBean implements Serializable{
    private static final long serialVersionUID = -6654103834268468052L;
    public InvoiceBean.InvoiceItem invoice;
}
