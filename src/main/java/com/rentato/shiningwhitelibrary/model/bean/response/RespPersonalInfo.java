/*
 * Customer holder name plus ID type and ID number, all as strings.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * @Description 获取客户基本信息 返回参数
 */
public class RespPersonalInfo implements Serializable {

    public String holderName;
    public String holderIdType;
    public String holderIdNo;
}
