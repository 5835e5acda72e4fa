/*
 * Singleton that starts downloads and keeps the live tasks in an insertion-ordered map keyed by a
 * tag, the MD5 of the URL or, for a forced renewal, that hash behind a random UUID. init must run
 * before startDownload, because it creates the fixed thread pool and stores the config that each
 * ThreadDownloadTask receives along with the shared database helper. That helper's database is
 * opened once, in the private constructor, and the same helper object goes to every task.
 */
package com.telterel.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.telterel.config.AppPrefs;
import com.telterel.download.db.DownloadDbHelper;
import com.telterel.download.listener.DownloadListener;
import com.telterel.download.task.DownloadTask;
import com.telterel.download.thread.ThreadDownloadTask;
import com.zallavex.lesscode.core.Md5Util;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理
 */
public class DownloadManager {

    private static DownloadManager instance;
    public static final String TAG = DownloadManager.class.getSimpleName();
    private Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    private DownloadConfig config;
    private Handler handler;
    private ExecutorService executor;
    DownloadDbHelper dao=new DownloadDbHelper(AppPrefs.getContext());

    private DownloadManager() {
        dao.openDatabase();
    }

    /**
     * Builds the single instance lazily on the first call that finds it null.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    /**
     * 初始化方法
     *
     * @param context 这里可以穿递application的context，不需要担心内存泄漏问题。
     * @param config  初始化配置
     */
    public void init(Context context, @NonNull DownloadConfig config) {
        // Equal counts pass; with the defaults of 3 and 15 the check passes and the pool gets 15
        // threads.
        if (config.getThreadNum() > config.getMaxThreadNum()) {
            throw new IllegalArgumentException("thread num must < max thread num");
        }
        this.config = config;
        this.executor = Executors.newFixedThreadPool(this.config.getMaxThreadNum());
        // Posts to this handler run on the main looper; getHandler exposes it for UI-thread
        // callbacks.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始下载
     */
    public synchronized void startDownload(String url, File file, String fileName, boolean isRenew, DownloadListener listener) {
        try {
            String tag = Md5Util.md5(url);
            // A URL already in the map is ignored unless isRenew is true; then tag and file name
            // get two separately drawn UUID prefixes, so the new task has its own key and its own
            // file.
            if (isTaskExists(tag)) {
                if (isRenew) {// 开启新任务
                    tag = UUID.randomUUID().toString() + "-" + tag;
                    fileName = UUID.randomUUID().toString() + "-" + fileName;
                    DownloadTask newTask = new ThreadDownloadTask(url, file, fileName, listener, executor, dao, tag, config);
                    tasks.put(tag, newTask);
                    newTask.start();
                }
            } else {
                DownloadTask newTask = new ThreadDownloadTask(url, file, fileName, listener, executor, dao, tag, config);
                tasks.put(tag, newTask);
                newTask.start();
            }
        } catch (Exception e) {
            // Any exception from hashing, building or starting a task is printed and swallowed,
            // and the listener is not told here.
            e.printStackTrace();
        }
    }

    /**
     * 移除下载的任务
     */
    public synchronized void removeTask(String tag) {
        // Only drops the map entry; nothing is called on the task object itself.
        if (isTaskExists(tag)) {
            DownloadTask task = tasks.get(tag);
            if (task != null) {
                tasks.remove(tag);
            }
        }
    }

    public synchronized boolean isTaskExists(String tag) {
        return tasks.containsKey(tag);
    }

    public Handler getHandler() {
        return handler;
    }

}
