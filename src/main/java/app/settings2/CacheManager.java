/*
 * Measures and empties the app's internal cache directory, plus the external one when the platform
 * has it. getCache and clear both take their directories from cacheDirs, which gives none when
 * AppContextHolder has no context. They walk each directory tree recursively through sizeOf and
 * delete.
 */
package app.settings2;

import android.content.Context;

import java.io.File;

import app.util.AppContextHolder;
import cn.lannenia.peanut.bean.SetCache;

/**
 * 应用缓存（内部与外部 cache 目录）：统计大小、清除。
 */
public class CacheManager {

    private static final float MB = 1024f * 1024f;

    /** 当前缓存大小（MB）与最近统计时间 */
    public static SetCache getCache() {
        SetCache cache = new SetCache();
        long bytes = 0L;
        for (File dir : cacheDirs()) {
            bytes += sizeOf(dir);
        }
        // Whole bytes become fractional megabytes: 3,145,728 bytes gives 3.0.
        cache.cacheValue = bytes / MB;
        cache.lastCacheTime = System.currentTimeMillis();
        return cache;
    }

    /** 删除缓存目录下的全部内容（目录本身保留） */
    public static void clear() {
        for (File dir : cacheDirs()) {
            File[] children = dir.listFiles();
            // listFiles is null for a missing or unreadable directory, which is then skipped.
            if (children == null) {
                continue;
            }
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static File[] cacheDirs() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return new File[0];
        }
        File external = context.getExternalCacheDir();
        // getExternalCacheDir is null when external storage is unavailable, which leaves only the
        // internal directory.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; for a plain file
        // listFiles is null, so the file is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }
}
