/*
 * Holds a list of invoice title items, each with a local checked flag alongside its data strings.
 * Both nested classes are non-static inner Serializable classes. Serializing one item therefore
 * also writes the enclosing InvoiceRiseListBean along with its whole list. copyFrom lets one item
 * take over another's data field by field.
 */
package com.norsarel.fanbeiapp.repository.json;

import java.io.Serializable;
import java.util.List;

public class InvoiceRiseListBean implements Serializable{
    private static final long serialVersionUID = 4199968361672153850L;
    /**
     * Null until set, as is the items list inside it.
     */
    public RiseItemList list;


    public class RiseItemList implements Serializable {
        private static final long serialVersionUID = -746543763319613818L;
        public List<InvoiceRiseItem> items;

    }

    public class InvoiceRiseItem implements Serializable {
        private static final long serialVersionUID = -6294635721116921031L;
        public String modify_time;//修改时间
        public String company_mobile;//单位手机号
        public String company_bank_no;//开户银行账号
        public String rise_no;//发票抬头编码
        public String id;//主键id
        public String tax_no;//纳税人识别号
        public String is_default;//是否默认抬头
        public String create_time;//创建时间
        public String user_no;//用户编号
        public String company_bank_name;//公司开户行名称
        public String rise_type_code;//抬头类型
        public String is_deleted;//是否已删除
        public String mobile;//订单入账手机号码
        public String rise_id;//主键标识
        public String email;//邮箱
        public String company_address;//单位地址
        public String rise_name;//发票抬头名称
        /**
         * Starts false and is not touched by copyFrom, so copying data into an item keeps that
         * item's current checked state.
         */
        public boolean checked = false;

        /**
         * Copies the seventeen data fields from src, including nulls, which overwrite this item's
         * values. A null src throws NullPointerException at the first read. A new data field must
         * be added here as well, or copyFrom will leave it unchanged.
         */
        public void copyFrom(InvoiceRiseItem src) {
            this.rise_no = src.rise_no;
            this.company_bank_name = src.company_bank_name;
            this.create_time = src.create_time;
            this.rise_id = src.rise_id;
            this.modify_time = src.modify_time;
            this.rise_name = src.rise_name;
            this.mobile = src.mobile;
            this.rise_type_code = src.rise_type_code;
            this.company_bank_no = src.company_bank_no;
            this.is_default = src.is_default;
            this.company_address = src.company_address;
            this.company_mobile = src.company_mobile;
            this.user_no = src.user_no;
            this.is_deleted = src.is_deleted;
            this.tax_no = src.tax_no;
            this.id = src.id;
            this.email = src.email;
        }
    }
}
