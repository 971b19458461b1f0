/*
 * Measures and empties the app's internal and external cache folders. size walks each tree and
 * adds up file lengths, and formatSize turns the total into B, KB or MB. delete removes everything
 * under a folder but keeps the folder itself.
 */
package com.dorrivik.xiandaojiashop.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存的大小与清理
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A missing external cache folder arrives here as null and counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and the folder then counts as empty.
        for (int i = 0; children != null && i < children.length; i++) {
            total += size(children[i]);
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            // Each child is emptied before it is deleted, because File.delete fails on a folder
            // that is not empty.
            delete(children[i]);
            children[i].delete();
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // For example, 1536 bytes give 1.50KB and 3145728 bytes give 3.00MB; sizes of 1024 MB
            // or more are still printed in MB.
            return String.format(Locale.CHINA, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", bytes / 1024.0 / 1024.0);
    }
}
