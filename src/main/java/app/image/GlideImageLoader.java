/*
 * Loads images into views through Glide, with a different request chain for each entry point.
 * String urls are sorted by the suffix of their path: ".gif" goes to a GifDrawable request,
 * ".svga" loads only into an SVGAImageView, and anything else goes to a plain drawable request.
 * Every request applies RequestOptions from buildRequestOptions. All loaders except
 * loadWithResultListener replace a null LoadOptions with LoadOptions.defaultOptions(), which reads
 * the placeholder and error ids from ImageLoaderHolder at call time. Each load method catches the
 * IllegalArgumentException that Glide.with throws for a destroyed activity, logs it and returns.
 */
package app.image;

import com.bumptech.glide.request.target.Target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;

import svga.GiftImageResult;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.GlideException;

import log.LogBackend;

import transform.CornerTransformation;
import transform.DefaultTransformation;
import transform.RadiusTransformation;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import listener.DrawableTarget;
import listener.GifLoadListener;
import listener.ImageResultListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader implements ImageLoader {


    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            String path = Uri.parse(url).getPath();
            // When parsing yields no path, the raw string's suffix decides instead.
            if (TextUtils.isEmpty(path))
                return url.endsWith(".gif");
            return path.endsWith(".gif");
        } catch (Exception e) {
            // Any exception while parsing counts as "not a GIF", so loadWithOptions falls through
            // to the plain drawable request.
            return false;
        }
    }

    /**
     * Uses the same path-then-raw-string rule as isGif, with ".svga" as the suffix.
     */
    public static boolean isSvga(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            String path = Uri.parse(url).getPath();
            if (TextUtils.isEmpty(path))
                return url.endsWith(".svga");
            return path.endsWith(".svga");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Has no view: the decoded drawable is handed to target through loadDrawable.
     */
    @Override
    public void loadWithCallback(Context context, String url, LoadOptions loadOptions,
            DrawableTarget target) {
        loadDrawable(context, url, loadOptions, target);
    }

    @Override
    public void loadWithListener(Context context, ImageView imageView, String url,
            LoadOptions loadOptions, Transformation listener) {
        loadWithListenerInternal(context, imageView, url, loadOptions, listener);
    }

    @Override
    public <T extends ImageView> void load(Context context, T imageView, String url) {
        loadWithOptions(context, imageView, url, null);
    }

    @Override
    public void loadWithPlaceholder(Context context, ImageView imageView, String url,
            int placeholderRes) {
        loadPlaceholderDrawable(context, imageView, url, null, placeholderRes);
    }

    /**
     * Decodes the url as GiftImageResult and skips the memory cache. The options are not defaulted
     * here, so a null gives only centerCrop() with no placeholder or error drawable. The listener
     * gets onStart before the request is built, then exactly one of onLoadFailed or onLoadSuccess
     * from the RequestListener.
     */
    @Override
    public void loadWithResultListener(Context context, ImageView imageView, String url,
            LoadOptions options, ImageResultListener listener) {
        try {
            if (listener != null)
                listener.onStart();
            Glide.with(context)
                    .as(GiftImageResult.class)
                    .skipMemoryCache(true)
                    .load(url)
                    .apply(buildRequestOptions(options))
                    .dontAnimate().listener(new RequestListener<GiftImageResult>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GiftImageResult> target,
                                boolean isFirstResource) {
                            if (listener != null)
                                listener.onLoadFailed();
                            // Returning false lets Glide go on to the target's own failure
                            // callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GiftImageResult resource, Object model, Target<GiftImageResult> target,
                                DataSource dataSource, boolean isFirstResource) {
                            if (listener != null)
                                listener.onLoadSuccess(resource);
                            // Returning false is what lets the CustomViewTarget below also receive
                            // the result and start the animation.
                            return false;
                        }
                    }).into(new CustomViewTarget<ImageView, GiftImageResult>(imageView) {
                        // For any ImageView other than SVGAImageView, the result reaches only the
                        // listener and the view is left unchanged.
                        @Override
                        public void onResourceReady(GiftImageResult resource,
                                Transition<? super GiftImageResult> transition) {
                            // An SVGA result can only be shown by an SVGAImageView.
                            if (view instanceof SVGAImageView) {
                                ((SVGAImageView) view).setVideoItem(resource);
                                ((SVGAImageView) view).startAnimation();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }

                        // Nothing on the view is reset when Glide clears this request, so an
                        // SVGAImageView keeps its last video item.
                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }
                    });
        } catch (IllegalArgumentException e) {
            LogBackend.log(e.getMessage());
        }
    }

    @Override
    public <T extends ImageView> void loadAny(Context context, T imageView, Object model) {
        loadWithOptionsObject(context, imageView, model, null);
    }

    @Override
    public void loadInto(Context context, ImageView imageView, String url) {
        loadObject(context, imageView, url, null);
    }

    @Override
    public void loadRounded(Context context, ImageView imageView, String url, int radius) {
        // RadiusTransformation is passed in the listener slot and reaches transform(), as transformations
        // do in the other loaders.
        loadWithListenerInternal(context, imageView, url, LoadOptions.defaultOptions(),
                new RadiusTransformation(context, radius));
    }

    @Override
    public void clear(Context context, View view) {
        try {
            // Cancels the request Glide tracks for this view; any exception, including one for a
            // destroyed activity, is swallowed.
            Glide.with(context).clear(view);
        } catch (Exception ignored) {

        }
    }



    @Override
    public void loadResource(Context context, ImageView imageView, int drawableRes) {
        // The resource id goes in as an Integer model with default options.
        loadResourceWithOptions(context, imageView, drawableRes, null);
    }

    // 加载资源ID
    public void loadResourceWithOptions(Context context, ImageView imageView,
            int resourceId, LoadOptions options) {
        // Reuses the Object loader, so the id gets the same placeholder, error and scale handling
        // as a url.
        loadWithOptionsObject(context, imageView, resourceId, options);
    }

    @Override
    public <T extends ImageView> void loadWithOptions(Context context, T imageView, String url,
            LoadOptions options) {
        // GIF is tested before SVGA, so a path ending in ".gif" never reaches the SVGA branch.
        if (isGif(url)) {
            loadGif(context, imageView, url, options);
        } else if (isSvga(url)) {
            // An SVGA url aimed at a plain ImageView starts no request and leaves whatever the
            // view showed before.
            if (imageView instanceof SVGAImageView) {
                loadWithOptionsObject(context, imageView, url, options);
            }
        } else {
            loadWithOptionsObject(context, imageView, url, options);
        }
    }

    @Override
    public void loadWithBitmapListener(Context context, ImageView imageView, String url,
            GifLoadListener gifLoadListener) {
        // Goes through loadBitmapWithListener, whose request uses asGif(), so the listener
        // receives a GifDrawable.
        loadBitmapWithListener(context, imageView, url, null, gifLoadListener);
    }

    @Override
    public <T extends ImageView> void loadWithOptionsAny(Context context, T imageView, Object model,
            LoadOptions options) {
        loadWithOptionsObject(context, imageView, model, options);
    }

    /**
     * transform() runs after apply(), so DefaultTransformation takes the place of the centerCrop()
     * or fitCenter() transformation that buildRequestOptions set.
     */
    public final void loadObject(Context context, ImageView imageView, Object model,
            LoadOptions options) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            Glide.with(context)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .dontAnimate()
                    .transform(new DefaultTransformation())
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * placeholderRes is not used as a placeholder: it goes to CornerTransformation with
     * CornerType.ALL, and the placeholder still comes from options.
     */
    public final void loadPlaceholderDrawable(Context context, ImageView imageView, Object model,
            LoadOptions options, int placeholderRes) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            ImageViewTarget<Drawable> drawableImageViewTarget = new ImageViewTarget<Drawable>(imageView) {
                @Override
                public void setResource(Drawable drawable) {
                    // Sets the drawable directly; with dontAnimate() there is no crossfade from
                    // the placeholder.
                    this.view.setImageDrawable(drawable);
                }
            };
            // With clearOnDetach, Glide clears the request when the view leaves its window and
            // restarts it when the view is reattached.
            drawableImageViewTarget.clearOnDetach();
            Glide.with(context)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .dontAnimate()
                    .transform(new CornerTransformation(context, placeholderRes, CornerTransformation.CornerType.ALL))
                    .into(drawableImageViewTarget);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    public void loadGif(Context context, ImageView imageView, String url, LoadOptions options) {
        loadGifDrawable(context, imageView, url, options);
    }

    public final void loadGifDrawable(Context context, ImageView imageView, Object model,
            LoadOptions options) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            // RESOURCE caches only the decoded result on disk, not the source bytes. It survives
            // apply(opt) because buildRequestOptions never sets a disk cache strategy.
            Glide.with(context)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .into(new ImageViewTarget<GifDrawable>(imageView) {
                        @Override
                        public void setResource(GifDrawable resource) {
                            // Uses the captured imageView, which is the same view the target
                            // wraps.
                            imageView.setImageDrawable(resource);
                        }
                    });
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * The listener hears only success and gets the GifDrawable; failures are not reported to it.
     */
    public final void loadBitmapWithListener(Context context, ImageView imageView, Object model,
            LoadOptions options, GifLoadListener gifLoadListener) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            Glide.with(context)
                    .asGif()
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target,
                                boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model,
                                Target<GifDrawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            if (gifLoadListener != null) {
                                gifLoadListener.onGifLoaded(resource);
                            }
                            // Returning false lets Glide also set the GIF into imageView after the
                            // listener has run.
                            return false;
                        }
                    }).into(imageView);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * width is the placeholder and height the error resource; -1 is skipped, 0 is passed on (no image). A
     * null options object, a null scaleType and CENTER_CROP all make the same centerCrop() call. FIT_CENTER
     * calls fitCenter(). Any other scale type, for example FIT_XY, adds neither call.
     */
    @SuppressLint("CheckResult")
    public final RequestOptions buildRequestOptions(LoadOptions options) {
        // Glide's RequestOptions calls change this object and return it, so their results can be
        // dropped; the CheckResult suppression covers that.
        RequestOptions requestOptions = new RequestOptions();
        if (null != options) {
            // For new LoadOptions(-1, -1), both resources are skipped and the constructor's
            // CENTER_CROP still adds centerCrop().
            if (options.width != -1) {
                requestOptions.placeholder(options.width);
            }
            if (options.height != -1) {
                requestOptions.error(options.height);
            }
            if (options.scaleType != null) {
                switch (options.scaleType) {
                    case CENTER_CROP:
                        requestOptions.centerCrop();
                        break;
                    case FIT_CENTER:
                        requestOptions.fitCenter();
                        break;
                }
            } else {
                requestOptions.centerCrop(); // Default scale type
            }
        } else {
            requestOptions.centerCrop(); // Default scale type
        }
        return requestOptions;
    }

    /**
     * Holds the shared path for most String, Object and resource loads; it adds no transform(), so
     * the scale type in options decides the crop.
     */
    public final <T extends ImageView> void loadWithOptionsObject(Context context, T imageView, Object model,
            LoadOptions options) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            Glide.with(context)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .dontAnimate()
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    public final void loadDrawable(Context context, Object model, LoadOptions options,
            DrawableTarget target) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            // The SimpleTarget holds no view, so only the context's lifecycle ends the load, and
            // the default constructor asks for the image at its original size.
            Glide.with(context)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .dontAnimate()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                Transition<? super Drawable> transition) {
                            // Only success is delivered; with a null target the load still runs
                            // and its drawable is dropped.
                            if (target != null)
                                target.onDrawableReady(resource);
                        }
                    });
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

    /**
     * The listener goes through the same transform() step that other loaders use for their transformations.
     */
    public final void loadWithListenerInternal(Context context, ImageView imageView, Object model,
            LoadOptions options, Transformation listener) {
        try {
            LoadOptions opt = options != null ? options : LoadOptions.defaultOptions();
            // Like loadObject, the transformation set after apply() takes the place of the
            // options' crop.
            Glide.with(context)
                    .load(model)
                    .apply(buildRequestOptions(opt))
                    .dontAnimate()
                    .transform(listener)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            LogBackend.log("You cannot start a load for a destroyed activity.");
        }
    }

}
