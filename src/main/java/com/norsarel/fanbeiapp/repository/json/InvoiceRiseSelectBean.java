/*
 * Wraps one InvoiceRiseItem; serializing it also writes that item's enclosing InvoiceRiseListBean.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class InvoiceRiseSelectBean implements Serializable{
    private static final long serialVersionUID = 8336209612812881274L;
    public InvoiceRiseListBean.InvoiceRiseItem rise;

}
