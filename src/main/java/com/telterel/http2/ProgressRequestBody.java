/*
 * Wraps an upload body so that each chunk OkHttp writes is counted and reported, with an average
 * rate, to an UploadProgressListener on the main thread. writeTo records the start time, routes
 * the inner body through CountingSink, and flushes. CountingSink reads the outer startTime and
 * contentLength and posts each update through HttpManager's Handler, so HttpManager.init must have
 * run first.
 */
package com.telterel.http2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    protected RequestBody requestBody;
    protected CountingSink countingSink;

    //进度回调接口
    protected UploadProgressListener listener;
    //开始写入的时间
    private long startTime;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
        this.requestBody = requestBody;
        this.listener= listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        // Stays -1 if the wrapped body throws while measuring itself.
        long length = -1;
        try {
            length = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        //开始时间
        startTime = System.currentTimeMillis();

        //包装完成的BufferedSink
        countingSink = new CountingSink(sink);

        BufferedSink bufferedSink = Okio.buffer(countingSink);

        //写入
        requestBody.writeTo(bufferedSink);

        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    //统计写入的字节数并回调上传进度的Sink
    protected final class CountingSink extends ForwardingSink {
        //当前写入字节数
        private long bytesWritten = 0;
        //总字节长度，避免多次调用contentLength()方法
        private long contentLength = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            // Calls the outer contentLength() lazily, and retries on each write while the result
            // is still zero or -1.
            if (contentLength <= 0) {
                contentLength = contentLength();
            }
            //增加当前写入的字节数
            bytesWritten += byteCount;

            // Whole seconds since writeTo began, raised to 1 below one second to avoid dividing by
            // zero. Example: 3000 bytes after 0.4 s gives 0, raised to 1, so 3000 B/s; 10000 bytes
            // after 2.7 s gives 10000 / 2 = 5000 B/s.
            long time = (System.currentTimeMillis() - startTime) / 1000;

            if (time == 0) {
                time += 1;
            }

            // Copied into finals so the posted callback sees this write's numbers, not values from
            // later writes.
            final long bytesPerSecond = bytesWritten / time;
            final long written = bytesWritten;
            final long total = contentLength;

            HttpManager.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(written, total, bytesPerSecond);
                    }
                }
            });
        }
    }
}
