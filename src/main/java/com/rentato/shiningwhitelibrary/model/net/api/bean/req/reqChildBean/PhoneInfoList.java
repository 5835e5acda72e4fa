/*
 * Pairs one contact name with a phonelist string; the empty constructor leaves both null.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req.reqChildBean;

public class PhoneInfoList {

    public String  contactname;//联系人
    public String  phonelist;//电话

    public PhoneInfoList(String contactname, String phonelist) {
        this.contactname = contactname;
        this.phonelist = phonelist;
    }

    public PhoneInfoList() {
    }
}
