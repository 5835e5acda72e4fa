package com.zallavex.lesscode.core;

import android.os.Environment;

public final class StorageUtil {
    public static final class ExternalStorage {
        public static boolean isMounted() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }
    }
}
