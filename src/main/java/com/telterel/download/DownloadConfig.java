/*
 * Holds the thread counts that DownloadManager.init reads: a pool size of 15 by default, and a
 * per-file count of 3 that has no setter.
 */
package com.telterel.download;

public class DownloadConfig {
    /**
     * 最多线程数
     */
    private int maxThreadNum = 15;
    /**
     * 下载一个文件的最大线程数
     */
    private int threadNum = 3;

    public int getMaxThreadNum() {
        return maxThreadNum;
    }

    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public int getThreadNum() {
        return threadNum;
    }
}
