package com.telterel.download.listener;

import com.telterel.download.DownloadException;

import java.io.File;

/**
 * 下载回调（主线程）
 */
public interface DownloadListener {
    /**
     * @param readLength  已下载字节数
     * @param countLength 文件总字节数
     * @param percent     百分比 0-100
     */
    void onProgress(long readLength, long countLength, int percent);

    void onSuccess(File file);

    void onError(DownloadException e);
}
