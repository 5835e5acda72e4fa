package com.rentato.shiningwhitelibrary.model.net.api.bean.resq;

/**
 * 位置信息上传
 */
public class RespLocation {
}
