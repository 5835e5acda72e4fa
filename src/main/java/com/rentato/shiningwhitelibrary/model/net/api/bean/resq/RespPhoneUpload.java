package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 获取手机信息
 */
public class RespPhoneUpload {
}
