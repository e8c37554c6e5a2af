/*
 * Shows a small square popup centred over an anchor view that plays a GIF, LOTTIE or SVGA emoticon
 * animation, then may briefly show a static icon before closing. show() resets every child view,
 * loads the icon and dispatches on the animation type. The GIF path places the popup at once,
 * while the Lottie and SVGA paths place it only after their loader callbacks succeed. Each
 * placement ties the popup to its anchor through a detach listener and a DismissTask tag, and
 * dismiss() undoes both. A failure along any path ends in dismiss().
 */
package app.popup2;

import app.image.ImageLoaderHolder;
import app.ui.binding.PopupEmotionSeatBinding;
import app.util.DensityUtils;
import app.util.LogUtils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.lannenia.im.bean.keep.EmoticonBean;

import svga.SvgaLoader;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

import listener.GifLoadListener;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import http.HttpCall;
import http.HttpClient;
import http.HttpRequest;

public class EmoticonPopup extends PopupWindow {
    public Context context;

    public PopupEmotionSeatBinding binding;

    public View anchorView;

    public int size;
    public int margin;

    /**
     * Listener on the current anchor, kept so that showAtView and dismiss can remove it and the
     * popup is not closed by a view it no longer sits over.
     */
    private View.OnAttachStateChangeListener detachListener;

    // Stored as the anchor's tag so the anchor can close this popup.
    public interface DismissTask {
        void run();
    }

    public EmoticonPopup(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        margin = DensityUtils.dp2px(context, 7.5f);
        // 45 dp is converted to pixels and used as the fixed square width and height that
        // showAtView centres.
        size = DensityUtils.dp2px(context, 45.0f);
        setWidth(size);
        setHeight(size);
        binding = PopupEmotionSeatBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    private void hideAndDismiss() {
        binding.emotionInclude.iconView.setVisibility(View.INVISIBLE);
        dismiss();
    }

    private void dismissFromTag() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Clearing the tag and the listener first means a later detach or tag lookup on the old
        // anchor no longer reaches this popup. Exceptions from super.dismiss() are printed and
        // swallowed.
        try {
            if (anchorView != null) {
                anchorView.setTag(cn.ixririo.dbeat.R.id.emotion_tag, null);
                if (detachListener != null) {
                    anchorView.removeOnAttachStateChangeListener(detachListener);
                }
            }
            super.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void showSpecIcon(EmoticonBean bean) {
        // Without special icons the popup closes as soon as the animation is done. Otherwise the
        // icon loaded in show() stays visible for 2000 ms before hideAndDismiss runs.
        if (bean.getSpec_icon_urls() == null || bean.getSpec_icon_urls().isEmpty()) {
            dismiss();
            return;
        }
        binding.emotionInclude.iconView.setVisibility(View.VISIBLE);
        binding.emotionInclude.iconView.postDelayed(this::hideAndDismiss, 2000);
    }

    public final void showAtView(View view) {
        // The popup needs the anchor's live window token to be shown; without one it closes
        // instead.
        if (view == null || view.getWindowToken() == null || !view.getWindowToken().isBinderAlive()) {
            dismiss();
            return;
        }
        // Re-showing over a different anchor first drops the listener from the previous one, and
        // any running Lottie or SVGA playback is stopped.
        if (anchorView != null && detachListener != null) {
            anchorView.removeOnAttachStateChangeListener(detachListener);
        }
        anchorView = view;
        binding.emotionInclude.lottieView.cancelAnimation();
        binding.emotionInclude.svgaView.stopAnimation();
        detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                dismiss();
            }
        };
        view.addOnAttachStateChangeListener(detachListener);
        // The tag lets code holding the anchor close the popup by calling run() on the stored
        // DismissTask.
        view.setTag(cn.ixririo.dbeat.R.id.emotion_tag, (DismissTask) this::dismissFromTag);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup on the anchor. With the anchor at x 100, 200 px wide, and a 135 px
        // popup, x = 100 + (200 - 135) / 2 = 132.
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + (view.getMeasuredWidth() - getWidth()) / 2,
                location[1] + (view.getMeasuredHeight() - getHeight()) / 2);
    }

    public final void showGif(View view, EmoticonBean bean) {
        showAtView(view);
        binding.emotionInclude.gifView.setVisibility(View.VISIBLE);
        ImageLoaderHolder.getInstance().loadWithBitmapListener(context, binding.emotionInclude.gifView, bean.getAni_url(), new GifLoadListener() {
            private void hideLoading() {
                binding.emotionInclude.gifView.setVisibility(View.GONE);
                showSpecIcon(bean);
            }

            @Override
            public void onGifLoaded(GifDrawable resource) {
                try {
                    // Read the decoder through reflection to sum the frame delays into the play duration
                    Field state = GifDrawable.class.getDeclaredField("state");
                    state.setAccessible(true);
                    Field gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                    gifState.setAccessible(true);
                    Field dec = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                    dec.setAccessible(true);
                    // If any reflected field or method is absent, the catch hides the GIF view and closes the popup.
                    Object decoder = dec.get(gifState.get(state.get(resource)));
                    Method method = GifDecoder.class.getDeclaredMethod("getDelay", int.class);
                    method.setAccessible(true);
                    // With a single loop, the summed frame delays equal the play time. For
                    // example, 10 frames of 100 ms give 1000 ms, so hideLoading runs 1000 + 2000 =
                    // 3000 ms after load.
                    resource.setLoopCount(1);
                    int duration = 0;
                    int count = resource.getFrameCount();
                    for (int index = 0; index < count; index++) {
                        duration += (int) method.invoke(decoder, index);
                    }
                    binding.emotionInclude.gifView.postDelayed(this::hideLoading, duration + 2000);
                } catch (Exception exception) {
                    LogUtils.error(exception.getMessage());
                    binding.emotionInclude.gifView.setVisibility(View.GONE);
                    EmoticonPopup.this.dismiss();
                }
            }
        });
    }

    public final void showLottie(View view, EmoticonBean bean) {
        // The animation JSON is fetched asynchronously, and LottieLoadCallback shows or closes the
        // popup once the request finishes.
        HttpRequest request = new HttpRequest.Builder().url(bean.getAni_url()).build();
        HttpClient client = new HttpClient();
        HttpCall call = client.newCall(request);
        call.enqueue(new LottieLoadCallback(this, view));
    }

    public final void showSvga(View view, EmoticonBean bean) {
        try {
            URL url = new URL(bean.getAni_url());
            SvgaLoader.getInstance().load(url, new SvgaLoadCallback(this, view, bean));
        } catch (Exception exception) {
            LogUtils.error(exception.getMessage());
            dismiss();
        }
    }

    public void show(View view, EmoticonBean bean) {
        try {
            if (bean == null || TextUtils.isEmpty(bean.getAni_url())) {
                dismiss();
                return;
            }
            // Measuring with unspecified specs gives the content a measured size before any show
            // path positions the popup.
            binding.getRoot().measure(0, 0);
            binding.emotionInclude.lottieView.setVisibility(View.GONE);
            binding.emotionInclude.svgaView.setVisibility(View.GONE);
            binding.emotionInclude.gifView.setVisibility(View.GONE);
            binding.emotionInclude.iconView.setVisibility(View.INVISIBLE);
            // The static icon is loaded now but kept invisible until showSpecIcon reveals it after
            // the animation.
            ImageLoaderHolder.getInstance().load(context, binding.emotionInclude.iconView, bean.getIcon_url());
            // Any other type matches no branch, so nothing is shown and the popup is not closed
            // here.
            if (TextUtils.equals(bean.getAni_type(), "GIF")) {
                showGif(view, bean);
            } else if (TextUtils.equals(bean.getAni_type(), "LOTTIE")) {
                showLottie(view, bean);
            } else if (TextUtils.equals(bean.getAni_type(), "SVGA")) {
                showSvga(view, bean);
            }
        } catch (Exception ignored) {
            dismiss();
        }
    }
}
