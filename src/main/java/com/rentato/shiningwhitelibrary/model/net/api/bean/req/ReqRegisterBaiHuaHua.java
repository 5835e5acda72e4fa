/*
 * Serializable registration request with card, holder and ID data; it has no constructor beyond
 * the default, so every field is set by direct assignment.
 */
package com.rentato.shiningwhitelibrary.model.net.api.bean.req;

import com.rentato.shiningwhitelibrary.UserManager;

import java.io.Serializable;

/**
 * 注册白花花
 */
public class ReqRegisterBaiHuaHua implements Serializable {
    public String accessToken = UserManager.getToken();
    public String cardCvv;//银行卡cvv
    public String cardExp;//银行卡效期
    public String cardNo;//银行卡卡号
    public String cardType;
    public String bankCode;//---银行code
    public String holderIdNo;//---身份证号
    /**
     * Defaults to IDCARD unless reassigned.
     */
    public String holderIdType = "IDCARD";//---身份证类型
    public String holderMobile;//银行卡预留手机号
    public String holderName;//---姓名
    /**
     * Starts as an empty string rather than null, and so does certBackFid below.
     */
    public String certFrontFid = "";//---身份证正面照片fid
    public String certBackFid = "";//---身份证反面照片fid
}
