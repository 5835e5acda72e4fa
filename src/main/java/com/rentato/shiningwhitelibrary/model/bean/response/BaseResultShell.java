/*
 * Generic response envelope. status holds a code to compare against the constants below, message
 * holds text, and result holds the typed payload T.
 */
package com.rentato.shiningwhitelibrary.model.bean.response;

import java.io.Serializable;

/**
 * 返回数据 - 头
 */
public class BaseResultShell<T> implements Serializable {

    /**
     * 处理成功返回码  处理成功
     */
    public static final String SucceedCode = "20000151";
    /**
     * 登录失效 返回码    需要登录
     */
    public static final String NeedLoingCode = "20090151";
    public static final String NeedLoingCodeTwo = "99999999";
    public static final String NoOpenUpCode = "31036015";

    /**
     * 返回结果集合对应的字段名
     */
    public static final String BeanKey = "result";

    /**
     * Compared with SucceedCode, the login codes or NoOpenUpCode to decide how to handle the
     * reply.
     */
    public String status;
    /**
     * 消息
     */
    public String message;
    /**
     * The field name matches BeanKey, "result".
     */
    public T result;

}
