/*
 * Wraps a download body so that reading it through source() counts bytes in a ProgressSource,
 * which reports to the DownloadProgressListener on the main thread; content type and length come
 * straight from the wrapped body.
 */
package com.telterel.http2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

class ProgressResponseBody extends ResponseBody {

    //实际的待包装响应体
    final ResponseBody responseBody;
    //进度回调接口
    final DownloadProgressListener listener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     进度回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // Wrapped once and cached, so repeated source() calls share one buffer and one byte
        // counter instead of stacking wrappers on the same stream.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装
     *
     * @param source Source
     * @return Source
     */
    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

}
