/*
 * Exception for a failed HTTP request that keeps the numeric status code and builds its message
 * from the URL and that code.
 */
package com.rentato.shiningwhitelibrary.model.net.exception;

public class HttpException extends Exception {

    public static final int Code_NoNetwork = -1;

    private int code;

    public HttpException(String url, int code) {
        super("url:" + url + " , code: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return "网络无法连接, 请检测您的网络";    // no network
    }
}
