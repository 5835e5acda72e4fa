/*
 * Serializable request that saves one contact person, with the token taken at creation and six
 * contact fields set through the constructor or directly.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

import java.io.Serializable;

public class ReqLinkman implements Serializable {
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String contactType;//---联系人关系类型

    public String personName;//---联系人姓名

    public String contactName;//---联系人身份证号码

    public String certType;//---证件类型

    public String certNo;//---证件号码

    public String mobile;//---联系电话

    public ReqLinkman() {
    }

    /**
     * Every parameter is a string in field order, so the compiler will not catch two swapped
     * values such as certType and certNo.
     */
    public ReqLinkman(String contactType, String personName, String contactName, String certType, String certNo, String mobile) {
        this.contactType = contactType;
        this.personName = personName;
        this.contactName = contactName;
        this.certType = certType;
        this.certNo = certNo;
        this.mobile = mobile;
    }
}
