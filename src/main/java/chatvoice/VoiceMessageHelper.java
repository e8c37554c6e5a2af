package chatvoice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.audio.player.AudioItem;
import app.audio.player.AudioPlayerBase;
import app.chat2.AudioMessagePlayer;

import app.util.DensityUtils;

/**
 * Shared static state for voice bubbles. There is one player, plus the wrapper and view of each
 * clip started, keyed by the audio file path.
 */
public class VoiceMessageHelper {

    public static AudioMessagePlayer player = null;
    public static Map<String, IMessageWrapper> wrappers = new HashMap<>();
    public static Map<String, View> views = new HashMap<>();

    public static Map getViews() {
        return views;
    }

    public static Map getWrappers() {
        return wrappers;
    }

    public static void showPlayingAnimation(View view, IMessageWrapper wrapper) {
        if (view != null && wrapper != null) {
            try {
                View unReadView = view.findViewById(R.id.view_unread);
                if (unReadView != null) {
                    unReadView.setVisibility(View.GONE);
                }
                ImageView image = view.findViewById(R.id.iv_audio_animation);
                // Skipped when an animation is already set, so rebinding a playing row does not
                // restart it. The cast below needs both drawables to be frame animations; any
                // failure is only printed.
                if (image != null && !(image.getDrawable() instanceof AnimationDrawable)) {
                    boolean isReceivedMsg = wrapper.getDirect() == MsgDirectionEnum.In.getValue();
                    image.setImageResource(isReceivedMsg ? R.drawable.nim_voice_animation_left : R.drawable.nim_voice_animation_right);
                    AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
                    if (!animation.isRunning()) {
                        animation.start();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showIdleIcon(View view, IMessageWrapper wrapper) {
        if (view != null && wrapper != null) {
            try {
                ImageView image = view.findViewById(R.id.iv_audio_animation);
                if (image != null) {
                    // A running animation is stopped before the static icon replaces it. Received
                    // messages get the black icon, sent ones the white.
                    if (image.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
                        animation.stop();
                    }
                    boolean isReceivedMsg = wrapper.getDirect() == MsgDirectionEnum.In.getValue();
                    image.setImageResource(isReceivedMsg ? R.mipmap.icon_voice_black_3 : R.mipmap.icon_voice_white_3);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void startAnimation(View view, IMessageWrapper wrapper) {
        showPlayingAnimation(view, wrapper);
    }

    public static void stopAnimation(View view, IMessageWrapper wrapper) {
        showIdleIcon(view, wrapper);
    }

    public static void stopPlaying() {
        if (player != null) {
            if (player != null) {
                player.stopCurrent();
            }
        }
    }

    public static void playVoice(View view, IMessageWrapper wrapper) {
        // Does nothing until bindAudioDuration has created the player.
        if (player == null || wrapper == null || !(wrapper.getPackageObj() instanceof IMMessage)) {
            return;
        }
        final IMMessage message = (IMMessage) wrapper.getPackageObj();
        // An incoming clip that is not yet downloaded is not played. A failed or never-started
        // download is requested, and the clip plays only on a later call.
        if (wrapper.getDirect() == MsgDirectionEnum.In.getValue() && message.getAttachStatus() != AttachStatusEnum.transferred) {
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getAttachStatus() == AttachStatusEnum.def) {
                NIMClient.getService(MsgService.class).downloadAttachment(message, false);
            }
            return;
        }
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof AudioAttachment) {
            final AudioAttachment audioAttachment = (AudioAttachment) msgAttachment;
            String path = audioAttachment.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Both maps are filled before playAt, so onStart can find the row by path. Playing the
            // same path again replaces the earlier entry.
            wrappers.put(path, wrapper);
            views.put(path, view);
            VoiceMessageHelper.showPlayingAnimation(view, wrapper);
            player.playAt(200L, message, playbackListener);
            player.setPlayState(false, null, message);
        }
    }

    public static AudioPlayerBase.PlayCallback playbackListener = new AudioPlayerBase.PlayCallback() {
        @Override
        public void onStart(AudioItem audio) {
            final String key = audio.getPath();
            VoiceMessageHelper.startAnimation(views.get(key), wrappers.get(key));
        }

        @Override
        public void onProgress(AudioItem audio, long curPosition) {

        }

        // The entries are dropped here, so the maps no longer hold this row's view after the clip
        // ends.
        @Override
        public void onFinish(AudioItem audio) {
            final String path = audio.getPath();
            final IMessageWrapper wrapper = wrappers.remove(path);
            final View view  = views.remove(path);
            VoiceMessageHelper.stopAnimation(view, wrapper);
        }
    };

    /**
     * 设置语音消息的长度：默认有一个最大值和最小值，中间值按照反正切函数增长。
     *
     * @param durationInSeconds 这里传入的值是秒数
     * @return 返回值是整型, 对应的是View的width像素值
     */
    public static int calcBubbleWidth(Context context, long durationInSeconds, int maxDuration) {
        // Widths run from 60dp to 200dp, growing as atan(seconds / 10). So 10 s gives the
        // midpoint, 60 + 70 = 130dp, and 60 s gives about 185dp. Zero or negative durations give
        // the minimum; anything above maxDuration gives the maximum.
        int maxWidth = DensityUtils.dp2px(context, 50 * 4);
        final int minWidth = DensityUtils.dp2px(context, 60);

        int currentLength;

        if (durationInSeconds <= 0) {
            // 最小值
            currentLength = minWidth;
        } else if (durationInSeconds > maxDuration) {
            // 最大值
            currentLength = maxWidth;
        } else {
            double scale = (maxWidth - minWidth) * (2 / Math.PI);
            currentLength = (int) (scale * Math.atan(durationInSeconds / 10.0) + minWidth);
        }

        // Keeps the result within minWidth to maxWidth whatever maxDuration is passed.
        if (currentLength < minWidth) {
            currentLength = minWidth;
        } else if (currentLength > maxWidth) {
            currentLength = maxWidth;
        }

        return currentLength;
    }

    /**
     * wrapper must not be null. Rows are recycled, so each bind rebuilds the icon from the
     * player's state. The playing message gets the animation and the shared callback; any other
     * row gets the idle icon.
     */
    public static void bindAudioDuration(final Context context, BaseViewHolder helper, IMessageWrapper wrapper) {
        Object packageObj = wrapper.getPackageObj();
        if (!(packageObj instanceof IMMessage)) {
            return;
        }
        final IMMessage message = (IMMessage) packageObj;
        MsgAttachment msgAttachment = message.getAttachment();
        if (!(msgAttachment instanceof AudioAttachment)) {
            return;
        }

        AudioAttachment audioAttachment = (AudioAttachment) msgAttachment;
        long duration = audioAttachment.getDuration();
        setBubbleWidth(context, helper.getView(R.id.rl_audio_container), duration);

        helper.setTag(R.id.tv_audio_duration, message.getUuid());
        helper.setText(R.id.tv_audio_duration, formatDuration(duration));
        // The player is created on the first bind, and playVoice depends on that.
        if (player == null) {
            player = AudioMessagePlayer.getInstance(context);
        }
        if (isSameMessagePlaying(player, message)) {
            player.setInfo(playbackListener);
            VoiceMessageHelper.showPlayingAnimation(helper.itemView, wrapper);
        } else {
            AudioPlayerBase.PlayCallback info = player.getInfo();
            if (info != null && info.equals(playbackListener)) {
                player.setInfo(null);
            }
            VoiceMessageHelper.showIdleIcon(helper.itemView, wrapper);
        }
    }

    public static void bindUnreadBadge(BaseViewHolder holder, IMMessage item, boolean leftSelf) {
        MsgAttachment msgAttachment = item.getAttachment();
        if (!(msgAttachment instanceof AudioAttachment)) {
            return;
        }

        MsgStatusEnum status = item.getStatus();
        AttachStatusEnum attachStatus = item.getAttachStatus();

        // The badge shows only when leftSelf is true, outside chat rooms, after the attachment is
        // downloaded and before the message is read. Otherwise setGone hides it.
        boolean isNeedShow = (leftSelf)
                && item.getSessionType() != SessionTypeEnum.ChatRoom
                && attachStatus == AttachStatusEnum.transferred
                && status != MsgStatusEnum.read;

        holder.setGone(R.id.view_unread, isNeedShow);
    }

    /**
     * container must already have layout params. duration is in milliseconds; bubbles grow up to
     * 60 s and stay at full width beyond that.
     */
    public static void setBubbleWidth(Context context, View container, long duration) {
        //max limit 60s
        int audioDurationSec = (int) toSeconds(duration);
        int bubbleWidthDynamic = calcBubbleWidth(context, audioDurationSec, 60);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = bubbleWidthDynamic;
        container.setLayoutParams(layoutParams);
    }

    public static long toSeconds(long millis) {
        // Rounds half up to whole seconds: 1499 ms gives 1, 1500 ms gives 2.
        return new BigDecimal(millis / 1000f).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static String formatDuration(long duration) {
        long seconds = toSeconds(duration);
        // 1500 ms renders as 2". Durations that round below zero give an empty string.
        return seconds >= 0 ? "" + seconds + "\"" : "";
    }

    public static boolean isSameMessagePlaying(final AudioMessagePlayer player, final IMMessage message) {
        // False when nothing is playing; otherwise uses the SDK's isTheSame comparison.
        return player.getPlayingMessage() != null && player.getPlayingMessage().isTheSame(message);
    }

    /**
     * leftUnread is handed to bindUnreadBadge as leftSelf. Items not packaging an IMMessage are
     * left unbound.
     */
    public static void bindVoiceMessage(Context context,
                                        BaseViewHolder helper,
                                        IMessageWrapper item,
                                        boolean leftUnread) {
        Object packageObj = item.getPackageObj();
        if (!(packageObj instanceof IMMessage)) {
            return;
        }
        IMMessage message = (IMMessage) packageObj;
        VoiceMessageHelper.bindUnreadBadge(helper, message, leftUnread);
        VoiceMessageHelper.bindAudioDuration(context, helper, item);
    }
}
