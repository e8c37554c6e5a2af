/*
 * Plays chat audio messages through one shared AudioPlayerBase instance, and can chain playback
 * through the unread voice messages of a message list. The fields isAutoPlay, adapter and
 * nextMessage carry the auto-play chain. setPlayState and clearPlayState write them, and
 * MessagePlayerListener.onCompletion reads them to decide whether playNextAfter starts the next
 * unread incoming audio or playback ends with the finish callback, the end tip and a
 * FlagHolder(false) event. playInternal makes sure the attachment file is on disk, downloading it
 * first if needed, before calling playAudio. playAudio marks the message read once play accepts
 * it.
 */
package app.chat2;

import android.content.Context;

import cn.lannenia.im.ui.adapter.CommonMessageListAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import im.holder.FlagHolder;

import java.io.File;
import java.util.List;

import app.audio.player.AudioItem;
import app.audio.player.AudioMessageItem;
import app.audio.player.AudioPlayerBase;

import org.greenrobot.eventbus.EventBus;

public class AudioMessagePlayer extends AudioPlayerBase<IMMessage> {

    /**
     * Shared instance created by getInstance; playNextAfter starts the next clip through it and
     * gives up when it is still null.
     */
    public static AudioMessagePlayer instance;
    /**
     * Auto-play chain state; onCompletion continues the chain only when this is true and adapter
     * and nextMessage are both non-null.
     */
    public boolean isAutoPlay = false;
    public CommonMessageListAdapter adapter;
    public IMMessage nextMessage = null;

    public AudioMessagePlayer(Context context) {
        super(context, true);
    }

    /**
     * Double-checked creation under the class lock, so only one player exists; the application
     * context is passed so the singleton does not keep an Activity alive.
     */
    public static AudioMessagePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioMessagePlayer.class) {
                if (instance == null) {
                    instance = new AudioMessagePlayer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final void clearPlayState() {
        setPlayState(false, null, null);
    }

    /**
     * Returns null when nothing is playing or the current item is not an AudioMessageItem.
     */
    public IMMessage getPlayingMessage() {
        if (isPlaying() && AudioMessageItem.class.isInstance(item)) {
            return ((AudioMessageItem) item).getMessage();
        }
        return null;
    }

    /**
     * Unread audio means an incoming audio message whose attachment has finished transferring and
     * whose status is not yet read; these are the only messages auto-play picks.
     */
    public boolean isUnreadAudio(IMMessage message) {
        return (message.getMsgType() == MsgTypeEnum.audio) &&
                (message.getDirect() == MsgDirectionEnum.In) &&
                (message.getAttachStatus() == AttachStatusEnum.transferred) &&
                (message.getStatus() != MsgStatusEnum.read);
    }

    /**
     * Example: data [A read audio, B text, C unread audio] with message A gives i = 0 from the
     * first loop, then the second loop skips A and B and stops at C, which is played; with no
     * unread audio after A the chain state is cleared and false returned.
     */
    public final boolean playNextAfter(CommonMessageListAdapter adapter, IMMessage message) {
        List data = adapter.getData();
        int i;
        for (i = 0; i < data.size(); i++) {
            try {
                if (((IMMessage) data.get(i)).equals(message)) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 找不到当前消息时从头开始查找
        if (i >= data.size()) {
            i = 0;
        }
        // The scan starts at the current message itself, so the current message is picked again if
        // it still counts as unread.
        for (; i < data.size(); i++) {
            try {
                if (isUnreadAudio((IMMessage) data.get(i))) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (i >= data.size()) {
            i = -1;
        }
        if (i == -1) {
            clearPlayState();
            return false;
        }
        try {
            IMMessage audio = (IMMessage) data.get(i);
            AudioAttachment audioAttachment = (AudioAttachment) audio.getAttachment();
            // Returns false here without clearing the chain state, unlike the other failure paths.
            if (instance == null || audioAttachment == null) {
                return false;
            }
            if (audio.getAttachStatus() != AttachStatusEnum.transferred) {
                clearPlayState();
                return false;
            }
            // The message is marked read and persisted before playback, so a later scan will not
            // pick it again.
            if (audio.getStatus() != MsgStatusEnum.read) {
                audio.setStatus(MsgStatusEnum.read);
                NimMessageHelper.updateMessageStatus(audio);
            }
            instance.playAudio(audio, null, getPosition(), false, 0);
            // Remembering the started message lets the next onCompletion continue the scan from
            // it; notifyDataSetChanged redraws the list to show the new read state.
            nextMessage = (IMMessage) data.get(i);
            adapter.notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPlayState(boolean isAutoPlay, CommonMessageListAdapter adapter, IMMessage message) {
        this.isAutoPlay = isAutoPlay;
        this.adapter = adapter;
        this.nextMessage = message;
    }

    public class MessagePlayerListener extends AudioPlayerBase<IMMessage>.PlayerListener {

        public MessagePlayerListener(AudioPlayer player, AudioItem item) {
            super(player, item);
        }

        @Override
        public void onCompletion() {
            // Ignores events from a listener whose item is no longer the one playing, so an old
            // clip cannot stop or restart the chain.
            if (!isCurrent()) {
                return;
            }
            stopPlayer(item);
            boolean playNextAfter = false;
            // When auto-play is off or finds nothing, the normal end-of-playback steps below run
            // instead.
            if (isAutoPlay && adapter != null && nextMessage != null) {
                playNextAfter = playNextAfter(adapter, nextMessage);
            }
            if (!playNextAfter) {
                if (callback != null) {
                    callback.onFinish(item);
                }
                playEndTip();
                EventBus.getDefault().post(new FlagHolder(false));
            }
        }

        @Override
        public void onError(String errorMessage) {
            if (!isCurrent()) {
                return;
            }
            super.onError(errorMessage);
            // Errors and interruptions clear the chain state, so a later completion will not
            // auto-play.
            clearPlayState();
        }

        @Override
        public void onInterrupt() {
            if (!isCurrent()) {
                return;
            }
            super.onInterrupt();
            clearPlayState();
        }
    }

    public final void playAudio(IMMessage message, PlayCallback callback, int type, boolean isAutoPlay1, long startTime) {
        // The read status is written only when play accepts the item and the message is still
        // unread audio.
        if (play(new AudioMessageItem(message), callback, type, isAutoPlay1, startTime) && isUnreadAudio(message)) {
            message.setStatus(MsgStatusEnum.read);
            NimMessageHelper.updateMessageStatus(message);
        }
    }

    @Override
    public void playInternal(final long startTime, final IMMessage message, final PlayCallback callback, final int type) {
        AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
        File file = new File(audioAttachment.getPathForSave());
        // A missing local file is downloaded first; the callback plays whatever the result code,
        // and passes true as the auto-play flag on both paths.
        if (file.exists()) {
            playAudio(message, callback, type, true, startTime);
        } else {
            NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(new RequestCallbackWrapper() {
                @Override
                public void onResult(int i, Object obj, Throwable th) {
                    AudioMessagePlayer.this.playAudio(message, callback, type, true, startTime);
                }
            });
        }
    }

    @Override
    public void attachListener(final AudioItem audioItem, final PlayCallback playCallback) {
        // Stores the callback in the base field info and installs a new listener bound to this
        // item, so isCurrent can tell it apart from earlier ones.
        info = playCallback;
        MessagePlayerListener playerListener = new MessagePlayerListener(player, audioItem);
        playerListener.setCallback(playCallback);
        player.setOnPlayListener(playerListener);
    }

    @Override
    public void stopCurrent() {
        super.stopCurrent();
    }
}
