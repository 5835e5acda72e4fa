/*
 * Reports bytes written, expected total, and average bytes per second.
 */
package com.telterel.http2;

/**
 * 自定义上传进度监听接口
 */
public interface UploadProgressListener {
    void onProgress(long num, long total, long rate);
}
