package app.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import listener.DrawableTarget;
import listener.GifLoadListener;
import listener.ImageResultListener;

/**
 * A null LoadOptions passed to any method means LoadOptions.defaultOptions() in GlideImageLoader.
 */
public interface ImageLoader {
    /**
     * 默认加载参数，自动识别GIF和SVGA
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param url       url（String）
     */
    <T extends ImageView> void load(Context context, T imageView, String url);

    /**
     * 支持自定义加载参数/缩放类型（自动识别GIF和SVGA）
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param url       url（String类型）
     * @param options   自定义加载参数
     */
    <T extends ImageView> void loadWithOptions(Context context, T imageView, String url, LoadOptions options);

    /**
     * 加载资源（支持String、Uri、resourceId等类型），使用默认加载参数
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param model     资源（可以是String URL、Uri、Integer resourceId等）
     */
    <T extends ImageView> void loadAny(Context context, T imageView, Object model);

    /**
     * 加载资源并设置自定义选项
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param model     资源（可以是String URL、Uri、Integer resourceId等）
     * @param options   自定义加载参数
     */
    <T extends ImageView> void loadWithOptionsAny(Context context, T imageView, Object model, LoadOptions options);

    /**
     * 加载资源并设置结果监听器（支持回调通知）
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param url       资源URL
     * @param options   自定义加载参数
     * @param listener  加载结果监听器
     */
    void loadWithResultListener(Context context, ImageView imageView, String url,
            LoadOptions options, ImageResultListener listener);

    /**
     * load as gif with listener
     *
     * @param context       context
     * @param imageView     imageView
     * @param url           url
     * @param gifLoadListener gifLoadListener
     */
    void loadWithBitmapListener(Context context, ImageView imageView, String url,
            GifLoadListener gifLoadListener);

    /**
     * load into imageView
     *
     * @param context   context
     * @param imageView imageView
     * @param url       url
     */
    void loadInto(Context context, ImageView imageView, String url);

    /**
     * load with callback
     *
     * @param context        context
     * @param url            url
     * @param drawableTarget drawableTarget
     * @param loadOptions    loadOptions
     */
    void loadWithCallback(Context context, String url, LoadOptions loadOptions, DrawableTarget drawableTarget);

    /**
     * load resource
     *
     * @param context      context
     * @param imageView    imageView
     * @param drawableRes  drawableRes
     */
    void loadResource(Context context, ImageView imageView, int drawableRes);

    /**
     * 加载并应用CornerTransformation（CornerType.ALL）
     *
     * @param context         context
     * @param imageView       imageView
     * @param url             url
     * @param placeholderRes   传给CornerTransformation的数值
     */
    void loadWithPlaceholder(Context context, ImageView imageView,
            String url, int placeholderRes);

    /**
     * In GlideImageLoader, any exception raised while clearing is swallowed.
     */
    void clear(Context context, View view);

    void loadWithListener(Context context, ImageView imageView, String url, LoadOptions loadOptions,
            Transformation listener);

    /**
     * The radius is handed to RadiusTransformation, and default options are always used.
     */
    void loadRounded(Context context, ImageView imageView, String url, int radius);

    /**
     * Mutable, and not copied by the loader. A width or height of -1 leaves that dimension unset.
     * Scale types other than CENTER_CROP and FIT_CENTER add no scale step.
     */
    class LoadOptions {
        public int width;
        public int height;
        public ImageView.ScaleType scaleType;

        /**
         * Scale type starts as CENTER_CROP.
         */
        public LoadOptions(int width, int height) {
            this.width = width;
            this.height = height;
            this.scaleType = ImageView.ScaleType.CENTER_CROP;
        }

        /**
         * A null scaleType is handled like CENTER_CROP when the request is built.
         */
        public LoadOptions(int width, int height, ImageView.ScaleType scaleType) {
            this.width = width;
            this.height = height;
            this.scaleType = scaleType;
        }

        /**
         * Builds a new instance on every call, so changing it cannot affect other loads. It reads
         * the holder's static fields at call time.
         */
        public static LoadOptions defaultOptions() {
            return new LoadOptions(ImageLoaderHolder.placeholderResId, ImageLoaderHolder.errorResId,
                    ImageView.ScaleType.CENTER_CROP);
        }

        /**
         * Mutates this instance and returns it. Every holder of this same object sees the change.
         */
        public LoadOptions withScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

    }

}
