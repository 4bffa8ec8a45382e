/*
 * Both public methods walk the internal cache directory, and the external one only when external
 * storage reports mounted. getTotalCacheSize sums file lengths recursively and formats the total
 * in 1024-based units. clearAllCache deletes contents depth-first and leaves the top directories
 * in place.
 */
package com.galdabex.policyuser.widget;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The size and clearing of the app's cache directories (internal, and external when mounted).
 */
public class DataCleanManager {

    /** The cache size as text, "0K" when below one kilobyte. */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes what dir holds, keeping dir itself. */
    private static void deleteDir(File dir) {
        // listFiles gives null on an I/O error, and both early returns end quietly. A file that
        // fails to delete is passed over without a report.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The subdirectory is emptied first, because File.delete fails on a directory that
            // still has entries.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing directory counts as 0, so an unavailable external cache adds
            // nothing.
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below the next unit: 1,572,864 bytes → 1536 KB → 1.5
     * MB → "1.50MB". Anything under 1024 bytes gives "0K", with no decimals.
     */
    private static String getFormatSize(double size) {
        double kilo = size / 1024;
        if (kilo < 1) {
            return "0K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return scale(kilo) + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return scale(mega) + "MB";
        }
        double tera = giga / 1024;
        if (tera < 1) {
            return scale(giga) + "GB";
        }
        return scale(tera) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString rounds the shortest decimal form rather than the exact
        // binary value, so HALF_UP turns 1.005 into 1.01.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
