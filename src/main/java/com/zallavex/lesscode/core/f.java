package com.zallavex.lesscode.core;

import java.io.File;

/**
 * File deletion.
 */
public final class f {
    /**
     * Deletes a file, or a directory with everything under it. A null or missing file is left
     * alone.
     */
    public static void b(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                b(child);
            }
        }
        file.delete();
    }
}
