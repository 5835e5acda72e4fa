package com.telterel.http2;

/**
 * Main-thread task carrying one progress update; it reports done when the read that created it
 * returned -1.
 */
class ProgressRunnable implements Runnable {
    final ProgressSource source;
    final long bytesRead;
    final long totalBytes;
    ProgressRunnable(ProgressSource source, long bytesRead) {
        this.source = source;
        this.bytesRead = bytesRead;
        // Copied now, since the source keeps counting before this task runs.
        this.totalBytes = source.totalBytes;
    }
    @Override
    public void run() {
        if (source.body.listener != null) {
            source.body.listener.onProgress(totalBytes, source.body.responseBody.contentLength(), bytesRead == -1);
        }
    }
}
