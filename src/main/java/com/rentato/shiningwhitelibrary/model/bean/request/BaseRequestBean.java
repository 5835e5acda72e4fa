package com.rentato.shiningwhitelibrary.model.bean.request;

/**
 * 请求参数 - 基类
 */
public class BaseRequestBean {
}
