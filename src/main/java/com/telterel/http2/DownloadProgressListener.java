/*
 * Reports bytes read, expected total, and whether reading has finished.
 */
package com.telterel.http2;

/**
 * 自定义下载进度监听接口
 */
public interface DownloadProgressListener {
    void onProgress(long num, long total, boolean done);
}
