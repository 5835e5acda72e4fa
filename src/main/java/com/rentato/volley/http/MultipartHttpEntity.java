package com.rentato.volley.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Text and file parts sent as multipart/form-data; the part flagged last closes the body.
 */
public class MultipartHttpEntity implements HttpEntity {
    private final String boundary = UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private boolean closed;

    public void addPart(String key, String value) {
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + value + "\r\n");
    }

    public void addPart(String key, String fileName, InputStream stream, boolean isLast) {
        addPart(key, fileName, stream, "application/octet-stream", isLast);
    }

    public void addPart(String key, String fileName, InputStream stream, String contentType, boolean isLast) {
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: " + contentType + "\r\n\r\n");
        try {
            byte[] chunk = new byte[4096];
            for (int n; (n = stream.read(chunk)) > 0; ) body.write(chunk, 0, n);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        write("\r\n");
        if (isLast) {
            write("--" + boundary + "--\r\n");
            closed = true;
        }
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(java.nio.charset.Charset.forName("UTF-8"));
        body.write(bytes, 0, bytes.length);
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        body.writeTo(out);
        if (!closed) out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }
}
