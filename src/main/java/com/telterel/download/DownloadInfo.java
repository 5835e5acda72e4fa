/*
 * Holds one download's URL, target file and file name together with its byte progress and a
 * finished flag.
 */
package com.telterel.download;

import java.io.File;

public class DownloadInfo {
    private String url;

    private File file;

    /*
     * 下载完成的大小
     */
    private long completedSize;

    /**
     * Nothing here keeps completedSize within totalSize, and both start at 0 until their setters
     * run.
     */
    private long totalSize;

    /**
     * Write-only in this class: it has a setter but no getter.
     */
    private boolean finished;

    public DownloadInfo(){

    }

    public DownloadInfo(String url, String fileName,File file) {
        this.url = url;
        this.fileName=fileName;
        this.file=file;
    }

    public String getUrl() {
        return url;
    }


    public File getFile() {
        return file;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
    /**
     * Set only by the three-argument constructor and exposed by no getter.
     */
    private String fileName;


}
