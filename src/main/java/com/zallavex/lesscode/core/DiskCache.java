/*
 * Stores and reads string content as files named by the MD5 hex of a key, in the external cache
 * directory when external storage is mounted and the internal one otherwise. readCache honors a
 * maximum age but still returns stale content while the network is down.
 */
package com.zallavex.lesscode.core;

import java.io.File;
import java.io.IOException;

public final class DiskCache {
    public static String readCache(String key, long maxAge) {
        File cacheDir;
        File cacheDir2 = LessConfig.context.getCacheDir();
        if (StorageUtil.ExternalStorage.isMounted()) {
            cacheDir = LessConfig.context.getExternalCacheDir();
        } else {
            cacheDir = cacheDir2;
        }
        String fileName = Md5Util.md5(key);
        File file = new File(cacheDir, fileName);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Age in milliseconds since the file was last written; with maxAge 60000, a file written
        // 90000 ms ago is expired, while one exactly 60000 ms old is not.
        long cacheFile = now - file.lastModified();
        boolean expire = false;
        // A negative age means a modification time in the future, which is treated as expired.
        if (cacheFile < 0) {
            expire = true;
        } else if (cacheFile > maxAge) {
            expire = true;
        }
        boolean netAvailable = NetworkUtil.isNetworkAvailable();
        // an expired cache is still used while the network is unavailable
        if (!netAvailable || !expire) {
            try {
                String result = FileUtil.readFile(file);
                return result;
            } catch (IOException exc) {
                exc.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static void writeCache(String key, String content) {
        File cacheDir = LessConfig.context.getCacheDir();
        // The directory choice matches readCache, so a read finds this write only while the mount
        // state stays the same.
        if (StorageUtil.ExternalStorage.isMounted()) {
            cacheDir = LessConfig.context.getExternalCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String fileName = Md5Util.md5(key);
        File cacheFile = new File(cacheDir, fileName);
        try {
            FileUtil.writeFile(cacheFile, content);
        } catch (IOException exc) {
            exc.printStackTrace();
        } catch (Exception exc2) {
            exc2.printStackTrace();
        }
    }
}
