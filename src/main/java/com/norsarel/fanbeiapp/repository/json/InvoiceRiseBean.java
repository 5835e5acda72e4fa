/*
 * Exposes one private InvoiceRiseList through a getter and setter; InvoiceRiseList itself declares
 * no members.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class InvoiceRiseBean {
    private InvoiceRiseList list;


    public InvoiceRiseList getList() {
        return list;
    }

    public void setList(InvoiceRiseList list) {
        this.list = list;
    }

    public class InvoiceRiseList{

    }
}
