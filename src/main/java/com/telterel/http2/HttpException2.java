/*
 * Exception that keeps an OkHttp response's status code and reason phrase, which
 * ActivityErrorHandler reads to choose its message.
 */
package com.telterel.http2;

import okhttp3.Response;

public class HttpException2 extends Exception {
    private final int code;
    private final String message;
    /**
     * Transient, so serializing the exception leaves the response out.
     */
    private final transient Response response;

    public HttpException2(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public String getResponseMessage() {
        return message;
    }


}
