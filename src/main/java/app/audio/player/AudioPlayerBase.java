/*
 * Plays one audio item at a time through the SDK AudioPlayer, tracking state 0 (stopped or not yet
 * set up), 1 (start scheduled) and 2 (prepared). play() stops any current item, builds a fresh
 * player, attaches a PlayerListener and posts progressRunnable, which calls start after the
 * requested delay. The listener then moves state to 2 or back to 0 and forwards each event to the
 * PlayCallback. Subclasses turn their own data type into a play request through playInternal. Each
 * listener compares its player to the current one, so events from a replaced player are dropped,
 * and an optional tip sound follows a natural completion.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import cn.lannenia.im.R;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

import im.holder.FlagHolder;
import org.greenrobot.eventbus.EventBus;

public abstract class AudioPlayerBase<T> {
    public Context context;
    public AudioPlayer player;
    public PlayCallback info;
    public AudioItem item;
    public int position;
    /**
     * play() sets 1 once start is scheduled, onPrepared sets 2, and stopPlayer resets it to 0;
     * isPlaying counts both 1 and 2 as active.
     */
    public int state;
    /**
     * When set before preparation, onPrepared applies seekPosition once, truncated to int, and
     * clears this flag.
     */
    public boolean seekPending = false;
    public long seekPosition;
    public MediaPlayer tipPlayer = null;
    public boolean tipEnabled = false;
    public boolean released;
    public int requestedStream;

    public AudioPlayerBase(Context context, boolean tipEnabled) {
        this.context = context;
        this.tipEnabled = tipEnabled;
        released = false;
    }

    /**
     * While playing, this also swaps the callback on the live listener, so the running item
     * reports to the new one; the cast holds because attachListener installs only PlayerListener
     * instances.
     */
    public void setInfo(PlayCallback info) {
        this.info = info;
        if(this.isPlaying()) {
            OnPlayListener listener = player.getOnPlayListener();
            if(listener != null) {
                PlayerListener playerListener = (PlayerListener)listener;
                playerListener.setCallback(info);
            }
        }
    }

    public PlayCallback getInfo() {
        return this.info;
    }

    private int getRequestedPosition() {
        return position;
    }

    public int getPosition(){
        return this.position;
    }

    /**
     * Returns the voice-call stream once released is true, otherwise the music stream; play() and
     * playAt() pass this value to playInternal.
     */
    public int getStreamType(){
        if(released){
            return AudioManager.STREAM_VOICE_CALL;
        }
        return AudioManager.STREAM_MUSIC;
    }

    // 判断是否正在播放
    public boolean isPlaying() {
        return (player != null) && (state == 2 || state == 1);
    }

    // 播放语音结束后的提示音
    public void playEndTip() {
        if (!tipEnabled) {
            return;
        }
        // Each call creates a new MediaPlayer from the raw tip resource, and that player releases
        // itself when it completes.
        tipPlayer = MediaPlayer.create(context, R.raw.audio_end_tip);
        tipPlayer.setLooping(false);
        tipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        tipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releaseTipPlayer(mp);
            }
        });
        tipPlayer.start();
    }

    /**
     * The field is cleared only while it still points at this player, so when an older tip
     * finishes it cannot null out a newer one.
     */
    private void releaseTipPlayer(MediaPlayer player) {
        player.release();
        if (tipPlayer == player) {
            tipPlayer = null;
        }
    }

    public interface PlayCallback {
        void onStart(AudioItem item);

        void onProgress(AudioItem item, long msec);

        void onFinish(AudioItem item);
    }

    /**
     * Built with no Looper argument, so it posts to the thread that constructs this object, and
     * that thread must have a Looper.
     */
    public Handler handler = new Handler();
    public PlayerListener listener = null;

    private void setState(int state) {
        this.state = state;
    }

    public class PlayerListener implements OnPlayListener {
        public AudioPlayer player;
        public AudioItem item;
        public PlayCallback callback;

        public PlayerListener(AudioPlayer player, AudioItem item) {
            this.player = player;
            this.item = item;
        }

        public boolean isCurrent(){
            // Every callback checks this first, so a player that has been stopped or replaced can
            // no longer change state or notify anyone.
            return player == AudioPlayerBase.this.player;
        }

        public void setCallback(PlayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPrepared() {
            if(!isCurrent()){
                return;
            }
            setState(2);
            if (seekPending) {
                seekPending = false;
                player.seekTo((int) seekPosition);
            }
            EventBus.getDefault().post(new FlagHolder(true));
        }

        @Override
        public void onCompletion() {
            if(!isCurrent()){
                return;
            }
            // The player is cleared before notifying, so isPlaying() is already false inside
            // onFinish; the callback receives the outer item, which is the one last passed to
            // play().
            stopPlayer(item);
            if (callback != null) {
                callback.onFinish(AudioPlayerBase.this.item);
            }
            playEndTip();
            EventBus.getDefault().post(new FlagHolder(false));
        }

        @Override
        public void onInterrupt() {
            if(!isCurrent()){
                return;
            }
            stopPlayer(item);
            if (callback != null) {
                callback.onFinish(AudioPlayerBase.this.item);
            }
            EventBus.getDefault().post(new FlagHolder(false));
        }

        @Override
        public void onError(String s) {
            if(!isCurrent()){
                return;
            }
            stopPlayer(item);
            if (callback != null) {
                callback.onFinish(AudioPlayerBase.this.item);
            }
            EventBus.getDefault().post(new FlagHolder(false));
        }

        @Override
        public void onPlaying(long l) {
            if(!isCurrent()){
                return;
            }
            if (callback != null) {
                callback.onProgress(item, l);
            }
        }
    }


    public void stopPlayer(AudioItem item) {
        // Detaching the listener before dropping the reference keeps the old player from calling
        // back into this object.
        player.setOnPlayListener(null);
        player = null;
        setState(0);
    }

    public void attachListener(AudioItem item, PlayCallback callback){
        info = callback;
        listener = new PlayerListener(player, item);
        player.setOnPlayListener(listener);
        listener.setCallback(callback);
    }

    /**
     * Returns false for an empty path, or when the same item was already playing, so a second call
     * on it acts as a stop. Otherwise, play(item, cb, 3, true, 200) stores requestedStream = 3 and
     * position = 3, moves to state 1 and calls onStart; 200 ms later progressRunnable calls
     * player.start(3).
     */
    public boolean play(AudioItem item, PlayCallback callback, int position, boolean reserved, long delayMills) {
        String path = item.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isPlaying()) {
            stopCurrent();
            // this.item still holds the previous item at this point, because it is replaced only
            // below.
            if (this.item.isSameItem(item)) {
                return false;
            }
        }
        setState(0);
        this.item = item;
        player = new AudioPlayer(context);
        player.setDataSource(path);
        attachListener(this.item, callback);
        if(reserved){
            requestedStream = position;
        }
        this.position = position;
        // Even with a zero delay the runnable runs later on the handler's thread, not inline, so
        // state 1 and onStart come first.
        handler.postDelayed(progressRunnable, delayMills);
        setState(1);
        if (callback != null) {
            callback.onStart(this.item);
        }
        return true;
    }

    /**
     * play() and playWithStream() reach this with zero delay and playAt() with its delay;
     * implementations map the data to an item and pick the stream.
     */
    public abstract void playInternal(long delay, T data, AudioPlayerBase.PlayCallback callback, int stream);

    public void play(T data, PlayCallback callback){
        playWithStream(data, callback, getStreamType());
    }

    public void playWithStream(T data, PlayCallback callback, int stream){
        playInternal(0, data, callback, stream);
    }

    public void playAt(long delay, T item, PlayCallback callback) {
        playInternal(delay, item, callback, getStreamType());
    }

    public void stopCurrent() {
        // In state 2 only stop() is called here; state and player stay set, and this method sends
        // no onFinish.
        if (state == 2) {
            player.stop();
            return;
        } else if (state == 1) {
            handler.removeCallbacks(progressRunnable);
            stopPlayer(item);
            if (info != null) {
                info.onFinish(item);
            }
        }
    }

    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips start when stopPlayer has already cleared the player before the delay ran out.
            if (player != null) {
                player.start(getRequestedPosition());
            }
        }
    };
}
