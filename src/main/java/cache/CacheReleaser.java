/*
 * release clears Glide's in-memory image cache for the application context and then requests a
 * garbage collection. Without an application context it does nothing.
 */
package cache;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.util.AppContextHolder;

/**
 * 主页退出时释放内存里的图片缓存（磁盘缓存保留）。
 */
public class CacheReleaser {

    public static void release() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) return;
        try {
            Glide.get(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
}
