/*
 * Holds one form part: a key and a file name in public fields, and a request body set through
 * setBody.
 */
package com.telterel.http2;

import okhttp3.RequestBody;

public class FormPart {
    public String key;
    public String fileName;
    private RequestBody body;

    public FormPart() {
    }

    public String getKey() {
        return key;
    }
    public String getFileName() {
        return fileName;
    }
    public RequestBody getBody() {
        return body;
    }
    public void setBody(RequestBody body) {
        this.body = body;
    }
}
