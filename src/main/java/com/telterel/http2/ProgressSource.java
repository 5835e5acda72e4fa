/*
 * Counts bytes passing through a download stream and posts each read, including the final -1, as a
 * ProgressRunnable to HttpManager's main-thread Handler.
 */
package com.telterel.http2;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    final ProgressResponseBody body;

    long totalBytes = 0;

    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // Example: reads of 8192 and 500 bytes followed by -1 give running totals of 8192, 8692
        // and 8692.
        long bytesRead = super.read(sink, byteCount);
        //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
        totalBytes += bytesRead != -1 ? bytesRead : 0;
        //回调，如果contentLength()不知道长度，会返回-1
        HttpManager.getInstance().getHandler().post(new ProgressRunnable(this, bytesRead));
        return bytesRead;
    }
}
