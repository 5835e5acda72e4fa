/*
 * Carries one detailed invoice record in a non-static inner Serializable class, so serializing the
 * detail also writes its enclosing InvoiceResultBean. Every field is a string with no default.
 * This includes values that read as amounts or flags, such as invoice_amount and is_deleted.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;

public class InvoiceResultBean implements Serializable{
    private static final long serialVersionUID = -7265221686384515528L;
    /**
     * Null until set, so check it before reading any detail field.
     */
    public InvoiceDetailInfo invoice;

    public class InvoiceDetailInfo implements Serializable {
        private static final long serialVersionUID = 1868714448667670362L;
        public String MIF_MERCHANTNAME;
        public String id;
        public String order_no;
        public String dowload_address;
        public String modify_time;
        public String check_code;
        public String company_mobile;
        public String email;
        public String resieve_address;
        public String merchant_no;
        public String create_time;
        public String merchant_register_name;
        public String invoice_project;
        public String invoice_no;
        public String invoice_id;
        public String invoice_number;
        /**
         * Held as text with no default, so handle null and parse it before doing any arithmetic.
         */
        public String invoice_amount;
        public String old_trade_no;
        public String user_no;
        public String is_deleted;
        public String trade_no;
        public String rise_name;//抬头名称
        public String invoice_type_code;
        public String invoice_type_no;
        public String mobile;
        public String rise_no;
        public String status;
        public String tax_no;//纳税人识别号
        public String company_address;
        public String rise_type_code;//抬头类型
        public String company_bank_name;
        public String company_bank_no;
        public String show_rise_button;
    }
}
