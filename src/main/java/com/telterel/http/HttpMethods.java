package com.telterel.http;

public class HttpMethods {
    public static boolean isPost(String method) {
        return "POST".equalsIgnoreCase(method);
    }
}
