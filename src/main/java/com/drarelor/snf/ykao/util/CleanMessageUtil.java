/*
 * Both public methods walk the internal and external cache dirs recursively. getTotalCacheSize
 * adds up file lengths and formats the sum with binary units, and clearAllCache deletes every
 * child depth-first.
 */
package com.drarelor.snf.ykao.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs).
 */
public class CleanMessageUtil {

    /**
     * The size of both cache dirs as text, e.g. "512B", "12.3KB", "4.0MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir returns null when shared storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and such a folder then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder is emptied first because File.delete fails on a non-empty one; failed
                // deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // E.g. 5000000 bytes gives 4882.8 KB, then 4.8 MB. Anything from 1024 GB up stays in GB
        // and shows as e.g. 2048.0GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device locale is.
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
