/*
 * Serializable request body for identity-card details. The empty constructor leaves every card
 * field null for the caller to fill, and the ten-argument constructor copies each value in; both
 * take the token when the object is created.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

import java.io.Serializable;

/**
 * 获取身份证信息
 */
public class ReqIdCard implements Serializable {
    /**
     * The token is read once, when the object is built, so an instance made earlier does not pick
     * up a token that changes later.
     */
    public String accessToken = UserManager.getToken();//---个人用户SDK接入认证凭证

    public String nation;//---民族

    public String birthday;//---出生日期

    public String certAddress;//---住址

    public String certIssuingUnit;//---签发机关

    public String certStartDate;//---证件有效期起始

    public String certEndDate;//---证件有效期截止

    /**
     * Neither constructor sets this field, so it stays null unless assigned directly.
     */
    public String cardType;//证件类型

    public String certFrontFid;//---身份证正面照片fid

    public String certBackFid;//---身份证反面照片fid

    public String holderIdNo;//---证件号码

    public String holderName;//---用户姓名

    public ReqIdCard() {
    }

    /**
     * All ten parameters are strings in a fixed order, so swapped arguments still compile; passing
     * certEndDate before certStartDate, for example, goes unnoticed.
     */
    public ReqIdCard(String nation, String birthday, String certAddress, String certIssuingUnit, String certStartDate, String certEndDate, String certFrontFid, String certBackFid, String holderIdNo, String holderName) {
        this.nation = nation;
        this.birthday = birthday;
        this.certAddress = certAddress;
        this.certIssuingUnit = certIssuingUnit;
        this.certStartDate = certStartDate;
        this.certEndDate = certEndDate;
        this.certFrontFid = certFrontFid;
        this.certBackFid = certBackFid;
        this.holderIdNo = holderIdNo;
        this.holderName = holderName;
    }

}
