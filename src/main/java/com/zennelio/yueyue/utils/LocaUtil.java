/*
 * Sums and empties the internal and external cache dirs of the held context, walking each tree
 * recursively.
 */
package com.zennelio.yueyue.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (internal and external cache dirs): its size and clearing it.
 */
public class LocaUtil {
    private final Context context;

    public LocaUtil(Context context) {
        this.context = context;
    }

    /** e.g. "0B", "12.5KB", "3.2MB". */
    public String getCacheSize() {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        // For example, 1,536 bytes gives "1.5KB"; Locale.US keeps the decimal point a dot.
        return size < 1024 * 1024 ? String.format(Locale.US, "%.1fKB", size / 1024.0)
                : String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }

    public void clearAppCache() {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A missing external cache dir (null) counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        // A dir adds nothing itself, only its children's sizes.
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what is inside the dir, keeping the dir. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty dir; the
                // result of each delete is not checked.
                delete(child);
                child.delete();
            }
        }
    }
}
