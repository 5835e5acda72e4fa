package com.rentato.volley.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body: its content type and the bytes written for it.
 */
public interface HttpEntity {
    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}
