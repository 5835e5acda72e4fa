package com.telterel.download.thread;

import com.telterel.download.DownloadConfig;
import com.telterel.download.DownloadException;
import com.telterel.download.DownloadManager;
import com.telterel.download.db.DownloadDbHelper;
import com.telterel.download.db.ThreadInfo;
import com.telterel.download.listener.DownloadListener;
import com.telterel.download.task.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 多线程分段下载：文件按线程数分段，每段用Range请求写入文件的对应位置。
 * 每段已下载的字节数记在下载库（按tag），中断后再次开始时只下载各段剩下的部分；全部完成后删除记录。
 * 某段出错时其他段照常下完，所有段结束后报告第一个错误。回调在主线程。
 */
public class ThreadDownloadTask implements DownloadTask {
    private final String url;
    private final File dir;
    private final String fileName;
    private final DownloadListener listener;
    private final ExecutorService executor;
    private final DownloadDbHelper dao;
    private final String tag;
    private final DownloadConfig config;

    private File file;
    private long total;
    private final AtomicLong downloaded = new AtomicLong();
    private final AtomicInteger running = new AtomicInteger();
    private DownloadException error;

    public ThreadDownloadTask(String url, File dir, String fileName, DownloadListener listener, ExecutorService executor,
                              DownloadDbHelper dao, String tag, DownloadConfig config) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.listener = listener;
        this.executor = executor;
        this.dao = dao;
        this.tag = tag;
        this.config = config;
    }

    @Override
    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    prepare();
                } catch (DownloadException e) {
                    fail(e);
                } catch (IOException e) {
                    fail(new DownloadException("下载失败，请检查网络", e));
                }
            }
        });
    }

    /** 读取上次的分段记录（文件还在时）或重新分段，然后为每个未完成的分段开一个线程 */
    private void prepare() throws IOException, DownloadException {
        file = new File(dir, fileName);
        List<ThreadInfo> infos = dao.queryByTag(tag);
        if (infos.isEmpty() || !file.exists()) {
            dao.deleteByTag(tag);
            total = fetchLength();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.setLength(total);
            } finally {
                raf.close();
            }
            infos = split(total);
            for (ThreadInfo info : infos) {
                dao.insertThreadInfo(info);
            }
        }
        List<ThreadInfo> unfinished = new ArrayList<>();
        for (ThreadInfo info : infos) {
            total = Math.max(total, info.getEndOffset() + 1);
            downloaded.addAndGet(info.getFinished());
            if (info.getStartOffset() + info.getFinished() <= info.getEndOffset()) {
                unfinished.add(info);
            }
        }
        running.set(unfinished.size());
        if (unfinished.isEmpty()) {
            complete();
        }
        for (final ThreadInfo info : unfinished) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(info);
                    } catch (DownloadException e) {
                        record(e);
                    } catch (IOException e) {
                        record(new DownloadException("下载中断，请重试", e));
                    }
                    if (running.decrementAndGet() == 0) {
                        if (error == null) {
                            complete();
                        } else {
                            fail(error);
                        }
                    }
                }
            });
        }
    }

    private long fetchLength() throws IOException, DownloadException {
        HttpURLConnection connection = open();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException(code, "下载失败：HTTP " + code);
            }
            long length = connection.getContentLength();
            if (length <= 0) {
                throw new DownloadException("下载失败：无法获取文件大小");
            }
            return length;
        } finally {
            connection.disconnect();
        }
    }

    private List<ThreadInfo> split(long length) {
        int count = (int) Math.max(1, Math.min(config.getThreadNum(), length));
        long block = length / count;
        List<ThreadInfo> infos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ThreadInfo info = new ThreadInfo();
            info.setId(i);
            info.setUri(url);
            info.setTag(tag);
            info.setStartOffset(i * block);
            info.setEndOffset(i == count - 1 ? length - 1 : (i + 1) * block - 1);
            infos.add(info);
        }
        return infos;
    }

    /** 下载一个分段剩下的部分；服务器不支持Range（返回200整个文件）时跳过前面的字节 */
    private void download(ThreadInfo info) throws IOException, DownloadException {
        long from = info.getStartOffset() + info.getFinished();
        HttpURLConnection connection = open();
        connection.setRequestProperty("Range", "bytes=" + from + "-" + info.getEndOffset());
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException(code, "下载失败：HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            if (code == HttpURLConnection.HTTP_OK) {
                long skipped = 0;
                while (skipped < from) {
                    long s = in.skip(from - skipped);
                    if (s <= 0) {
                        if (in.read() == -1) {
                            throw new DownloadException("下载中断，请重试");
                        }
                        s = 1;
                    }
                    skipped += s;
                }
            }
            raf.seek(from);
            byte[] buffer = new byte[8192];
            long remaining = info.getEndOffset() - from + 1;
            int n;
            while (remaining > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                raf.write(buffer, 0, n);
                remaining -= n;
                info.setFinished(info.getFinished() + n);
                dao.insertThreadInfo(info);
                downloaded.addAndGet(n);
                progress();
            }
            if (remaining > 0) {
                throw new DownloadException("下载中断，请重试");
            }
        } finally {
            raf.close();
            connection.disconnect();
        }
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }

    /** 在主线程读取当时的总进度，分段线程交错投递也不会倒退 */
    private void progress() {
        DownloadManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                long read = downloaded.get();
                listener.onProgress(read, total, (int) (read * 100 / total));
            }
        });
    }

    private void complete() {
        dao.deleteByTag(tag);
        DownloadManager.getInstance().removeTask(tag);
        DownloadManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(file);
            }
        });
    }

    /** 分段出错时记下第一个错误，其他分段照常下完 */
    private synchronized void record(DownloadException e) {
        if (error == null) {
            error = e;
        }
    }

    /** 报告错误；各分段的进度留在库里，下次从断点继续 */
    private void fail(final DownloadException e) {
        DownloadManager.getInstance().removeTask(tag);
        DownloadManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }
}
