package com.telterel.http2;

public class HttpMethod {
    public static final String GET = "GET";
    public static final String POST = "POST";
}
