/*
 * Plays one gift animation chosen from a `SVGADialogBean` and optionally slides in an entry
 * banner. `play` stores the callback and sends the bean to one of three paths: an mp4 video, a
 * graffiti drawing, or an SVGA whose named slots are filled with user avatars and nicknames. Each
 * path reports completion or failure through the shared `callback` field, so `play` must run
 * before any listener fires. `release` stops all three renderers, and detaching from the window
 * reports a cancel.
 */
package com.lannenia.work.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import cn.lannenia.common.bean.HighLightTextBean;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.R;
import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.SVGAConfig;
import com.lannenia.work.bean.SVGADialogBean;
import com.lannenia.work.video.VideoGiftView;
import com.lannenia.work.view.drawgift.DrawGiftModel;
import com.lannenia.work.view.drawgift.view.DrawGiftPlayView;

import svga.GiftImageResult;
import svga.SvgaDrawable;
import svga.SvgaDynamicEntity;

import app.image.ImageLoaderHolder;
import image.ImageLoaderHelper;
import listener.ImageResultListener;

import java.util.ArrayList;
import java.util.List;

import app.util.Callback;
import app.util.DensityUtils;
import app.util.AppUtils;
import ui2.RoomUtilsKt;

import app.listener.LoadListener;
import app.listener.ResultListener;

import progress.ProgressItem;

import cn.lannenia.peanut.bean.UserInfo;

import anim.AnimationCallbackAdapter;

public class SVGAView extends FrameLayout {

    public SVGAImageView svgaImageView;

    public FrameLayout nickLayout;
    public TextView nickView;
    public ImageView nickBgView;
    public VideoGiftView videoGiftView;
    public DrawGiftPlayView drawGiftPlayView;
    public boolean muted;
    public AnimationCallbackAdapter callback;

    /**
     * Hides the banner and clears any animation still running on it. It is scheduled by `play` two
     * seconds after the banner appears.
     */
    private final Runnable hideNickRunnable = new Runnable() {
        @Override
        public void run() {
            nickLayout.setVisibility(View.GONE);
            nickLayout.clearAnimation();
        }
    };

    public SVGAImageView getSvgaImageView() {
        return svgaImageView;
    }

    /**
     * The draw view's tag holds the `DrawGiftInfo` currently playing. Clearing that info and then
     * the tag lets a later `release` or end event be repeated without touching stale data.
     */
    public final void clearDrawGift() {
        Object tag = drawGiftPlayView.getTag();
        if (tag instanceof DrawGiftInfo) {
            DrawGiftInfo drawGiftInfo = (DrawGiftInfo) tag;
            drawGiftInfo.clear();
        }
        drawGiftPlayView.setTag(null);
    }

    public SVGAView(Context context) {
        this(context, null);
    }

    public SVGAView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View.inflate(getContext(), R.layout.dialog_svga_image, this);
        videoGiftView = findViewById(R.id.video_gift_view);
        svgaImageView = findViewById(R.id.iv_svga);
        nickView = findViewById(R.id.tv_nick);
        nickBgView = findViewById(R.id.nick_bg_iv);
        nickLayout = findViewById(R.id.nick_fl);

        drawGiftPlayView = findViewById(R.id.draw_gift_play_view);
        drawGiftPlayView.setOnDrawAnimationListener(new DrawGiftPlayView.OnDrawAnimationListener() {
            @Override
            public void onDrawStart(DrawGiftPlayView view) {

            }

            @Override
            public void onDrawEnd(DrawGiftPlayView view) {
                // Drawing finished normally: free the graffiti data, hide the view, and report the
                // end. This relies on `play` having set `callback` before `showDrawGift` started.
                clearDrawGift();
                view.setVisibility(View.GONE);
                callback.onAnimationEnd();
            }
        });

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Being removed from the window counts as a cancel for whatever is playing. The
                // banner animation is also cleared so it stops with the view.
                nickLayout.clearAnimation();
                if (callback != null) {
                    callback.onAnimationCancel();
                }
            }
        });
    }

    public LoadListener videoListener = new LoadListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int done, int total, ProgressItem item) {

        }

        @Override
        public void onFinish() {
            // Video playback finished. This is the only video event passed on to the callback.
            callback.onAnimationEnd();
        }
    };

    public ResultListener videoStateListener = new ResultListener() {
        @Override
        public void onResult(boolean success, String msg, int code, int R_id, String bannerImg) {

        }
    };

    public final void startVideoGift() {
        // The context is cast to LifecycleOwner, so any host that plays an mp4 must be an LifecycleOwner.
        videoGiftView.init(this.getContext(), (LifecycleOwner) (this.getContext()), videoListener, videoStateListener);
        videoGiftView.prepare();
    }

    /**
     * Maps a config's `content` value to the bean's sender or targeter. Any other value gives
     * null, and the caller then skips that slot.
     */
    public final UserInfo pickUser(SVGADialogBean bean, int contentType) {
        if (contentType == SVGAConfig.CONTENT_SENDER) {
            return bean.sender;
        }
        if (contentType == SVGAConfig.CONTENT_TARGETER) {
            return bean.targeter;
        }
        return null;
    }

    /**
     * Stores the flag for later loads. Only `true` acts on an SVGA that is already showing, by
     * muting its video item; `false` changes no sound that is already playing.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (muted && svgaImageView.getDrawable() instanceof SvgaDrawable) ((SvgaDrawable) svgaImageView.getDrawable()).getVideoItem().mute();
    }


    public final void showDrawGift(final SVGADialogBean bean) {
        drawGiftPlayView.setVisibility(View.VISIBLE);

        DrawGiftInfo info = bean.mDrawGiftInfo;
        // A ratio of 0 leaves the layout's own ratio in place, which also avoids dividing by zero.
        if (info.ratio != 0.0f) {
            ViewGroup.LayoutParams lp = drawGiftPlayView.getLayoutParams();
            if (lp instanceof ConstraintLayout.LayoutParams) {
                // The constraint ratio is the inverse of `info.ratio`. For example, `info.ratio`
                // 0.5 gives `dimensionRatio` "2.0".
                float ratio = 1 / info.ratio;
                ((ConstraintLayout.LayoutParams) lp).dimensionRatio = String.valueOf(ratio);
                drawGiftPlayView.requestLayout();
            }
        }
        drawGiftPlayView.setTag(bean.mDrawGiftInfo);
        // Posting waits for the layout pass, so the measured width and height passed to the
        // drawing reflect the ratio set above.
        drawGiftPlayView.post(new Runnable() {
            @Override
            public void run() {
                bean.mDrawGiftInfo.viewWidth = drawGiftPlayView.getMeasuredWidth();
                bean.mDrawGiftInfo.viewHeight = drawGiftPlayView.getMeasuredHeight();
                bean.mDrawGiftInfo.prepareShowDrawGift(new Callback<List<DrawGiftModel>>() {
                    @Override
                    public void onSuccess(List<DrawGiftModel> data) {
                        // The preparation may finish after the view has left the window. In that
                        // case drawing is skipped, and the detach listener has already reported
                        // the cancel.
                        if (SVGAView.this.isAttachedToWindow()) {
                            if (drawGiftPlayView != null) {
                                drawGiftPlayView.startDraw(data, false);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // Undo what `showDrawGift` set up, then report the end so the caller moves
                        // on.
                        drawGiftPlayView.setVisibility(View.GONE);
                        drawGiftPlayView.setTag(null);
                        callback.onAnimationEnd();
                    }
                });
            }
        });
    }


    public final void showSvga(final SVGADialogBean bean) {
        // A bean without a scale type falls back to `CENTER_CROP`.
        svgaImageView.setScaleType(bean.scale_type == null ? ImageView.ScaleType.CENTER_CROP : bean.scale_type);

        // Playback events are forwarded only when there is a callback. Without one, the slots
        // below are never filled.
        if (callback != null) {
            svgaImageView.setCallback(new AnimationCallbackAdapter() {
                @Override
                public void onAnimationStart() {
                    List<SVGAConfig> configs = bean.configs;
                    if (configs == null || configs.isEmpty()) {
                        return;
                    }
                    SvgaDynamicEntity dynamicEntity = null;
                    if (svgaImageView.getDrawable() instanceof SvgaDrawable) {
                        dynamicEntity = ((SvgaDrawable) svgaImageView.getDrawable()).getDynamicEntity();
                    }
                    if (dynamicEntity == null) {
                        return;
                    }
                    for (SVGAConfig config : configs) {
                        UserInfo user = pickUser(bean, config.content);
                        if (user == null) {
                            continue;
                        }
                        switch (config.type) {
                            case SVGAConfig.KEY_PIC:
                                // The avatar URL is requested at 60dp converted to pixels for this
                                // screen.
                                int size = DensityUtils.dp2px(getContext(), 60.0f);
                                drawAvatarOnFrame(dynamicEntity, RoomUtilsKt.getPicUrl(user.getAvatar(), size), config.key);
                                break;
                            case SVGAConfig.KEY_TXT:
                                drawNickOnFrame(dynamicEntity, user.getNick_name(), config.key);
                                break;
                        }
                    }
                }

                @Override
                public void onAnimationEnd() {
                    callback.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel() {
                    callback.onAnimationCancel();
                }
            });
        }
        ImageLoaderHolder.getInstance().loadWithResultListener(getContext(), svgaImageView, bean.svga_url, null, new ImageResultListener() {
            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                // A resource that fails to load still ends the callback, so the caller's sequence
                // does not stall.
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onLoadSuccess(GiftImageResult result) {
                // Applies a mute that was requested before loading finished.
                if (muted) {
                    result.mute();
                }
            }
        });
    }

    public final void showVideo(SVGADialogBean bean) {
        startVideoGift();
        videoGiftView.play(bean.svga_url);
    }

    public void stopVideoGift() {
        videoGiftView.stop();
        videoGiftView.release();
    }

    /**
     * Tears down all three renderers in turn: stop the SVGA, clear its image request, stop and
     * release the video, then free the graffiti data.
     */
    public void release() {
        svgaImageView.stopAnimation(false);
        ImageLoaderHolder.getInstance().clear(getContext(), svgaImageView);
        stopVideoGift();
        clearDrawGift();
    }

    /**
     * The bitmap arrives asynchronously, so the avatar appears in the slot after playback has
     * already started. A null bitmap or a failed load leaves the slot as it was.
     */
    public final void drawAvatarOnFrame(SvgaDynamicEntity dynamicEntity, String url, String key) {
        ImageLoaderHelper.loadBitmap(getContext(), url, new ImageLoaderHelper.ImageLoadCallback<Bitmap>() {
            @Override
            public void onLoaded(Bitmap bitmap, View host) {
                if (bitmap != null) {
                    dynamicEntity.setDynamicImage(bitmap, key);
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Renders the nickname as a centered, white, 24px text layout built with a width of 0. It uses
     * the builder API on Android M and later and the older constructor below that.
     */
    public final void drawNickOnFrame(SvgaDynamicEntity dynamicEntity, String nick, String key) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(24.0f);
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(nick, 0, nick.length(), paint, 0)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
        } else {
            layout = new StaticLayout(nick, paint, 0, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0f, false);
        }
        dynamicEntity.setDynamicText(layout, key);
    }

    public void play(SVGADialogBean bean, AnimationCallbackAdapter callback) {
        // A view that is not attached plays nothing and reports nothing to the callback.
        if (!isAttachedToWindow()) {
            return;
        }
        this.callback = callback;
        // The `.mp4` suffix is checked first, so an mp4 URL plays as video even when the type is
        // "GRAFFITI".
        if (bean.svga_url.endsWith(".mp4")) {
            showVideo(bean);
        } else if (TextUtils.equals(bean.type, "GRAFFITI")) {
            showDrawGift(bean);
        } else {
            showSvga(bean);
        }
        if (!TextUtils.isEmpty(bean.nick) && !TextUtils.isEmpty(bean.nick_bg)) {
            ImageLoaderHolder.getInstance().load(getContext(), nickBgView, bean.nick_bg);
            String nick = bean.nick;
            // Nicks longer than 8 chars are cut and marked with an ellipsis. For example,
            // "abcdefghij" becomes "abcdefgh…".
            if (nick.length() > 8) {
                nick = nick.substring(0, 8) + "…";
            }

            HighLightTextBean highLightTextBean = new HighLightTextBean();
            highLightTextBean.text = getContext().getString(R.string.enter_room_tip, nick);
            // Only the nick inside the formatted tip is drawn in this color. The rest of the text
            // uses the white base color.
            highLightTextBean.hl_color = "#FAC556";
            List<String> parts = new ArrayList<>();
            parts.add(nick);
            highLightTextBean.hl_parts = parts;
            nickView.setText(AppUtils.buildHighLightSpan(getContext(), highLightTextBean, R.color.white));
            nickLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
            nickLayout.startAnimation(animation);
            // Removing any pending hide first restarts the two-second timer, so a second `play`
            // call does not hide its banner early.
            nickLayout.removeCallbacks(hideNickRunnable);
            nickLayout.postDelayed(hideNickRunnable, 2000);
        } else {
            nickLayout.setVisibility(View.GONE);
        }
    }
}
