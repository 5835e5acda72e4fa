/*
 * Mutable holder for one threadinfo row, filled column by column from a cursor in queryByTag and
 * written back in insertThreadInfo. Its id and tag together form the row's primary key.
 */
package com.telterel.download.db;

/**
 * 线程下载信息管理类
 */
public class ThreadInfo {
    public ThreadInfo() {
    }

    /**
     * Fields are package-private, so code in this package can reach them without the accessors.
     */
    long id;
    String uri;

    //任务的tag
    String tag;
    //开始位移
    long startOffset;
    //结束位移
    long endOffset;
    //完成度
    long finished;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }
}
