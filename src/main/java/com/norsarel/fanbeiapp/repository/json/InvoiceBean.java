/*
 * Groups an invoice list and a "rise" record into one Serializable object. All three nested
 * classes are non-static inner classes, so each instance refers to an enclosing InvoiceBean, and
 * Java serialization of any of them also writes that outer object. InvoiceItem offers setData to
 * copy every field from another item. The other classes are bare public fields that start as null.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class InvoiceBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps data serialized by this class readable after compatible field
     * changes. Changing the value makes such data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7233661464083430184L;
    public InvoiceListBean list;
    public InvoiceRise rise;

    @Keep
    public class InvoiceListBean implements Serializable {
        private static final long serialVersionUID = 1198594331276365524L;
        /**
         * Null until set, so check it before iterating.
         */
        public List<InvoiceItem> items;
    }

    @Keep
    public class InvoiceItem implements Serializable {
        private static final long serialVersionUID = 6619970456713446291L;
        public String order_no;
        public String invoice_type_code;
        public String merchant_no;
        public String create_time;
        public String rise_name;
        public String mobile;
        public String rise_type_code;
        public String invoice_project;
        public String invoice_amount;
        public String user_no;
        public String is_deleted;
        public String tax_no;
        public String trade_no;
        public String id;
        public String email;
        public String status;
        public  String merchant_register_name;
        public  String invoice_id;
        public  String invoice_date;

        /**
         * Copies all nineteen fields from item, overwriting this item's values even where item
         * holds null. A null item throws NullPointerException at the first read. A field added to
         * the class must also be added here, or setData will leave it unchanged.
         */
        public void setData(InvoiceItem item) {
            this.order_no = item.order_no;
            this.invoice_type_code = item.invoice_type_code;
            this.merchant_no = item.merchant_no;
            this.create_time = item.create_time;
            this.rise_name = item.rise_name;
            this.mobile = item.mobile;
            this.rise_type_code = item.rise_type_code;
            this.invoice_project = item.invoice_project;
            this.invoice_amount = item.invoice_amount;
            this.user_no = item.user_no;
            this.is_deleted = item.is_deleted;
            this.tax_no = item.tax_no;
            this.trade_no = item.trade_no;
            this.id = item.id;
            this.email = item.email;
            this.status = item.status;
            this.merchant_register_name = item.merchant_register_name;
            this.invoice_id = item.invoice_id;
            this.invoice_date = item.invoice_date;
        }
    }

    @Keep
    public class InvoiceRise implements Serializable{
        private static final long serialVersionUID = -231130890786883542L;
        public String company_bank_name;
        public String rise_id;
        public String rise_no;
        public String id;
        public String mobile;
        public String rise_name;
        public String company_address;
        public String user_no;
        public String company_mobile;
        public String is_default;
        public String tax_no;
        public String is_deleted;
        public String create_time;
        public String company_bank_no;
        public String rise_type_code;
        public String email;
    }
}
