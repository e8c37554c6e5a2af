/*
 * Holds the process-wide ImageLoader and the default placeholder and error drawable ids.
 * LoadOptions.defaultOptions() reads those ids on every call, so init() changes them for all later
 * loads that use default options. Also forwards low-memory and trim signals to Glide.
 */
package app.image;

import android.content.Context;

import cn.ralvitor.image.R;

import com.bumptech.glide.Glide;

public class ImageLoaderHolder {
    public static ImageLoader instance = new GlideImageLoader();
    public static boolean debugEnabled;

    public static int placeholderResId = R.drawable.shape_common_error_bg;
    public static int errorResId = R.drawable.shape_common_error_bg;
    /**
     * instance is created when the class loads, so the locked branch runs only after a caller sets
     * the public field to null.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    public static void init(boolean isDebug, int placeholderResId, int errorResId) {
        debugEnabled = isDebug;
        ImageLoaderHolder.placeholderResId = placeholderResId;
        ImageLoaderHolder.errorResId = errorResId;
    }

    public static void onLowMemory2(Context context) {
        Glide.get(context).onLowMemory();
    }

    public static void onTrimMemory2(Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }

}
