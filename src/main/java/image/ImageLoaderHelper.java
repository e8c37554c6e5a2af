package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import log.LogBackend;

/**
 * Loads images with no view of their own (bitmaps to draw on, drawables, files to save) through
 * Glide. Callbacks run on the main thread; the view argument is always null.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public interface ImageLoadCallback<T> {
        void onLoaded(T resource, View view);

        default void onFail() {
        }
    }

    public static void loadBitmap(Context context, String url, ImageLoadCallback<Bitmap> callback) {
        loadBitmap(context, url, -1, -1, callback);
    }

    /**
     * A width or height of zero or less keeps the image's own size.
     */
    public static void loadBitmap(Context context, String url, int width, int height,
            ImageLoadCallback<Bitmap> callback) {
        try {
            into(Glide.with(context).asBitmap().load(url), width, height, callback);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
            if (callback != null)
                callback.onFail();
        }
    }

    /**
     * Blocks until the bitmap is decoded, so it must not run on the main thread. Gives null when the
     * load fails.
     */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(url).submit(size(width), size(height)).get();
        } catch (Exception e) {
            LogBackend.log("load bitmap failed: " + e.getMessage());
            return null;
        }
    }

    public static void loadDrawable(Context context, String url, ImageLoadCallback<Drawable> callback) {
        try {
            into(Glide.with(context).asDrawable().load(url), -1, -1, callback);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
            if (callback != null)
                callback.onFail();
        }
    }

    /**
     * Downloads the original data into Glide's disk cache and gives the cached file.
     */
    public static void download(Context context, String url, ImageLoadCallback<File> callback) {
        try {
            into(Glide.with(context).downloadOnly().load(url), -1, -1, callback);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
            if (callback != null)
                callback.onFail();
        }
    }

    private static int size(int value) {
        return value > 0 ? value : Target.SIZE_ORIGINAL;
    }

    private static <T> void into(RequestBuilder<T> request, int width, int height,
            ImageLoadCallback<T> callback) {
        request.into(new CustomTarget<T>(size(width), size(height)) {
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                if (callback != null)
                    callback.onLoaded(resource, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null)
                    callback.onFail();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
