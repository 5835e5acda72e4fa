package com.telterel.download.task;

/**
 * 一个下载任务
 */
public interface DownloadTask {
    void start();
}
