package com.telterel.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /** "a.jpg" → ".jpg"，无扩展名返回"" */
    public static String getFileExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** 文件名以prefix开头时删除该文件（压缩生成的临时图片） */
    public static boolean deleteFileByPrefix(String path, String prefix) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.getName().startsWith(prefix) && file.delete();
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
