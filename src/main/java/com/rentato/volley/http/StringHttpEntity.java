package com.rentato.volley.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Text parameters sent as an url-encoded form.
 */
public class StringHttpEntity implements HttpEntity {
    private final Map<String, String> params;
    private final String charset;

    public StringHttpEntity() {
        this(Collections.<String, String>emptyMap(), "UTF-8");
    }

    public StringHttpEntity(Map<String, String> params, String charset) {
        this.params = params;
        this.charset = charset;
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + charset;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        out.write(sb.toString().getBytes(charset));
    }
}
