package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 获取个人信息
 */
public class RespPersonalInfo {
    //客户姓名
    public String userName;

    //客户身份证号
    public String certId;

}
