/*
 * Binds chat-room emoji messages in the message list. The static icon is always loaded into the
 * image view. An animation of type GIF, LOTTIE or SVGA from the animation URL plays only on the
 * first bind of a message with non-empty spec icon URLs. The static icon stays hidden while the
 * animation runs and is revealed when it ends or on any failure. Because the attachment's isFirst
 * flag is cleared on that first bind, every later bind of the same message takes the else branch
 * and shows only the static icon.
 */
package chat.emoji;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.bean.keep.EmoticonBean;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoaderHolder;
import app.util.LogUtils;

import svga.GiftImageResult;
import svga.SvgaLoader;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import listener.GifLoadListener;

import anim.AnimationCallbackAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

import provider.ViewProvider;

/**
 * 聊天表情item
 */
public class RoomEmojiItem extends ViewProvider {

    @Override
    public int getLayoutId() {
        return R.layout.item_message_voice_room_emoji;
    }

    @Override
    public int viewType() {
        return 40;
    }

    @Override
    public void convert(DefaultViewHolder holder, IMessageWrapper wrapper, int position) {
        super.convert(holder, wrapper, position);
        LottieAnimationView lottieView = holder.getView(R.id.emotion_lottie);
        SVGAImageView svgaView = holder.getView(R.id.emotion_svga);
        ImageView gifView = holder.getView(R.id.emotion_gif);
        ImageView imageView = holder.getView(R.id.emotion_iv);
        // Messages whose command is not a ChatRoomEmojiAttachment, or whose emoji is null, leave
        // the holder's views as they are.
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(wrapper);
        if (bean instanceof ChatRoomEmojiAttachment) {
            ChatRoomEmojiAttachment emojiAttachment = (ChatRoomEmojiAttachment) bean;
            EmoticonBean emoticonBean = emojiAttachment.emoji;
            if (emoticonBean != null) {

                // Loaded up front so the static icon is already in place when an animation ends or
                // fails and the view is made visible.
                ImageLoaderHolder.getInstance().load(mContext, imageView, emoticonBean.getIcon_url());
                if (emoticonBean.getSpec_icon_urls() != null && !emoticonBean.getSpec_icon_urls().isEmpty()
                        && emojiAttachment.isFirst) {
                    imageView.setVisibility(View.GONE);
                    // Cleared before the animation loads, so a rebind while it is still loading,
                    // for example after scrolling, will not start it a second time.
                    emojiAttachment.isFirst = false;
                    if (TextUtils.equals(emoticonBean.getAni_type(), "GIF")) {
                        gifView.setVisibility(View.VISIBLE);
                        ImageLoaderHolder.getInstance().loadWithBitmapListener(mContext, gifView, emoticonBean.getAni_url(), new GifLoadListener() {
                            @Override
                            public void onGifLoaded(GifDrawable gifDrawable) {
                                // sum the frame delays so the gif is hidden after one loop
                                try {
                                    // Walks library-private fields by reflection,
                                    // GifDrawable.state, then GifState.frameLoader, then
                                    // GifFrameLoader.gifDecoder, to reach
                                    // GifDecoder.getDelay(int); if any name is absent an exception
                                    // goes to the catch below.
                                    Field gifFiled = GifDrawable.class.getDeclaredField("state");
                                    gifFiled.setAccessible(true);
                                    Object drawableState = gifFiled.get(gifDrawable);

                                    Field field2 = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                                    field2.setAccessible(true);
                                    Object frameLoader = field2.get(drawableState);

                                    Field field3 = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                                    field3.setAccessible(true);
                                    Object gifDecoder = field3.get(frameLoader);

                                    Method getDelayMethod = GifDecoder.class.getDeclaredMethod("getDelay", int.class);
                                    getDelayMethod.setAccessible(true);

                                    // Total play time in milliseconds of one loop, e.g. 10 frames
                                    // of 100 ms each give 1000, after which the gif is swapped for
                                    // the static icon.
                                    int delaySum = 0;
                                    // Limited to one loop so the drawable stops at about the
                                    // moment the summed delay elapses.
                                    gifDrawable.setLoopCount(1);
                                    for (int i = 0, count = gifDrawable.getFrameCount(); i < count; i++) {
                                        delaySum += ((int) getDelayMethod.invoke(gifDecoder, i));
                                    }
                                    gifView.postDelayed(() -> {
                                        gifView.setVisibility(View.GONE);
                                        imageView.setVisibility(View.VISIBLE);
                                    }, delaySum);
                                } catch (Exception e) {
                                    LogUtils.error(e.getMessage());
                                    gifView.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    } else if (TextUtils.equals(emoticonBean.getAni_type(), "LOTTIE")) {

                        Request request = new Request.Builder().url(emoticonBean.getAni_url()).build();
                        // Visibility handling for this branch lives in LottieLoadCallback, which
                        // also reveals the static image on every failure path.
                        new OkHttpClient().newCall(request).enqueue(new LottieLoadCallback(this, imageView, lottieView));

                    } else if (TextUtils.equals(emoticonBean.getAni_type(), "SVGA")) {
                        try {
                            // new URL may throw MalformedURLException, which the catch below turns
                            // into showing the static icon.
                            SvgaLoader.getInstance().load(new URL(emoticonBean.getAni_url()), new SvgaLoader.SvgaLoadListener() {
                                        @Override
                                        public void onComplete(GiftImageResult result) {
                                            svgaView.setVisibility(View.VISIBLE);
                                            svgaView.setVideoItem(result);
                                            svgaView.startAnimation();
                                            svgaView.setCallback(new AnimationCallbackAdapter() {
                                                @Override
                                                public void onAnimationStart() {

                                                }

                                                @Override
                                                public void onAnimationEnd() {
                                                    // After one play, the SVGA view is hidden and the
                                                    // static icon takes its place.
                                                    imageView.setVisibility(View.VISIBLE);
                                                    svgaView.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {
                                            imageView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    );
                        } catch (Exception e) {
                            LogUtils.error(e.getMessage());
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Holders are recycled, so every animation view is hidden explicitly to clear
                    // state left by an earlier message.
                    imageView.setVisibility(View.VISIBLE);
                    lottieView.setVisibility(View.GONE);
                    svgaView.setVisibility(View.GONE);
                    gifView.setVisibility(View.GONE);
                }
            }
        }
    }

}
