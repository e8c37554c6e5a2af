// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): the RTC audio engine, as channel and device state only (no audio).
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One engine per process. It keeps the joined channel, the local audio switches and volumes, and
 * tells the callback given to init about joins, leaves, mixing and relay changes on the main
 * thread. Calls return 0 on success and a negative code when the engine is in the wrong state.
 */
public class NERtcEx {

    public static final int OK = 0;
    public static final int ERR_UNINITIALIZED = -1;
    public static final int ERR_INVALID_STATE = -2;
    public static final int ERR_INVALID_PARAM = -3;

    /** Relay states reported to onMediaRelayStatesChange. */
    public static final int RELAY_STATE_IDLE = 0;
    public static final int RELAY_STATE_RUNNING = 2;

    private static NERtcEx sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> parameters = new HashMap<>();

    private Context context;
    private String appKey;
    private NERtcCallbackEx callback;

    private String channelName;
    private long channelUid;

    private boolean localAudioEnabled;
    private boolean localAudioStreamMuted;
    private boolean recordDeviceMute;
    private boolean playoutDeviceMute;
    private boolean speakerphoneOn = true;
    private boolean earbackEnabled;
    private int earbackVolume = 100;
    private int recordingSignalVolume = 100;
    private int playbackSignalVolume = 100;
    private int clientRole;
    private int channelProfile;
    private int audioFocusMode;
    private int audioProfile;
    private int audioScenario;
    private int audioEffectPreset;

    private String audioMixingPath;
    private boolean audioMixingPaused;
    private int audioMixingPlaybackVolume = 100;
    private int audioMixingSendVolume = 100;

    private String relayChannelName;

    public static synchronized NERtcEx getInstance() {
        if (sInstance == null) {
            sInstance = new NERtcEx();
        }
        return sInstance;
    }

    public synchronized int init(Context context, String appKey, NERtcCallbackEx callback) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            return ERR_INVALID_PARAM;
        }
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.callback = callback;
        return OK;
    }

    /** Leaves the channel without a callback and forgets the callback and all settings. */
    public synchronized void release() {
        channelName = null;
        relayChannelName = null;
        audioMixingPath = null;
        callback = null;
        context = null;
        appKey = null;
        parameters.clear();
        localAudioEnabled = false;
        localAudioStreamMuted = false;
        recordDeviceMute = false;
        playoutDeviceMute = false;
        earbackEnabled = false;
        recordingSignalVolume = 100;
        playbackSignalVolume = 100;
        audioEffectPreset = 0;
    }

    public synchronized boolean isInitialized() {
        return appKey != null;
    }

    public synchronized void setParameters(NERtcParameters params) {
        if (params != null) {
            parameters.putAll(params.values());
        }
    }

    public synchronized int joinChannel(String token, String channelName, long uid) {
        if (!isInitialized()) {
            return ERR_UNINITIALIZED;
        }
        if (TextUtils.isEmpty(channelName)) {
            return ERR_INVALID_PARAM;
        }
        if (this.channelName != null) {
            return ERR_INVALID_STATE;
        }
        this.channelName = channelName;
        this.channelUid = uid;
        // The id handed to onJoinChannel is made from the name here, where the real SDK reports
        // the channel id its server assigns: a numeric name such as "12345" gives 12345, and any
        // other name gives its String hashCode read as unsigned 32 bits, so a hashCode of -1 gives
        // 4294967295. The join is also reported at once with an elapsed time of 0, and the token
        // is never checked.
        final long channelId = channelId(channelName);
        post(cb -> cb.onJoinChannel(OK, channelId, 0, uid));
        return OK;
    }

    /** Also ends mixing and relay, as leaving the channel does. */
    public synchronized int leaveChannel() {
        if (channelName == null) {
            return ERR_INVALID_STATE;
        }
        channelName = null;
        channelUid = 0;
        audioMixingPath = null;
        relayChannelName = null;
        post(cb -> cb.onLeaveChannel(OK));
        return OK;
    }

    public synchronized String getChannelName() {
        return channelName;
    }

    public synchronized long getChannelUid() {
        return channelUid;
    }

    public synchronized int enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
        return OK;
    }

    public synchronized boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public synchronized int muteLocalAudioStream(boolean mute) {
        localAudioStreamMuted = mute;
        return OK;
    }

    public synchronized int setRecordDeviceMute(boolean mute) {
        recordDeviceMute = mute;
        return OK;
    }

    public synchronized boolean isRecordDeviceMute() {
        return recordDeviceMute;
    }

    public synchronized int setPlayoutDeviceMute(boolean mute) {
        playoutDeviceMute = mute;
        return OK;
    }

    public synchronized boolean isPlayoutDeviceMute() {
        return playoutDeviceMute;
    }

    /** volume 0..400, 100 is the captured level. */
    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_PARAM;
        }
        recordingSignalVolume = volume;
        return OK;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_PARAM;
        }
        playbackSignalVolume = volume;
        return OK;
    }

    public synchronized int setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
        return OK;
    }

    public synchronized boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public synchronized int enableEarback(boolean enable, int volume) {
        earbackEnabled = enable;
        earbackVolume = volume;
        return OK;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return OK;
    }

    public synchronized int setClientRole(int role) {
        if (clientRole != role) {
            final int old = clientRole;
            clientRole = role;
            if (channelName != null) {
                post(cb -> cb.onClientRoleChange(old, role));
            }
        }
        return OK;
    }

    public synchronized int setChannelProfile(int profile) {
        if (channelName != null) {
            return ERR_INVALID_STATE;
        }
        channelProfile = profile;
        return OK;
    }

    public synchronized int setAudioFocusMode(int mode) {
        audioFocusMode = mode;
        return OK;
    }

    public synchronized int setAudioEffectPreset(int preset) {
        audioEffectPreset = preset;
        return OK;
    }

    public synchronized int getAudioEffectPreset() {
        return audioEffectPreset;
    }

    /** Plays nothing; the file path only marks mixing as running until it is stopped. */
    public synchronized int startAudioMixing(String path) {
        if (channelName == null) {
            return ERR_INVALID_STATE;
        }
        if (TextUtils.isEmpty(path)) {
            return ERR_INVALID_PARAM;
        }
        // No file is opened, so a missing or unreadable path still returns OK and mixing never
        // ends by itself. The real SDK reads the file and reports through
        // onAudioMixingStateChanged when playback finishes or fails.
        audioMixingPath = path;
        audioMixingPaused = false;
        return OK;
    }

    public synchronized int pauseAudioMixing() {
        if (audioMixingPath == null) {
            return ERR_INVALID_STATE;
        }
        audioMixingPaused = true;
        return OK;
    }

    public synchronized int resumeAudioMixing() {
        if (audioMixingPath == null) {
            return ERR_INVALID_STATE;
        }
        audioMixingPaused = false;
        return OK;
    }

    public synchronized int setAudioMixingPlaybackVolume(int volume) {
        audioMixingPlaybackVolume = volume;
        return OK;
    }

    public synchronized int setAudioMixingSendVolume(int volume) {
        audioMixingSendVolume = volume;
        return OK;
    }

    /** Reports onAudioMixingStateChanged(0) when mixing was running. */
    public synchronized int stopAudioMixing() {
        if (audioMixingPath == null) {
            return OK;
        }
        audioMixingPath = null;
        audioMixingPaused = false;
        post(cb -> cb.onAudioMixingStateChanged(0));
        return OK;
    }

    public synchronized boolean isAudioMixing() {
        return audioMixingPath != null && !audioMixingPaused;
    }

    /** Relays this channel's media into another channel; only one relay at a time. */
    public synchronized int startChannelMediaRelay(String destChannelName) {
        if (channelName == null) {
            return ERR_INVALID_STATE;
        }
        if (TextUtils.isEmpty(destChannelName)) {
            return ERR_INVALID_PARAM;
        }
        relayChannelName = destChannelName;
        post(cb -> cb.onMediaRelayStatesChange(RELAY_STATE_RUNNING, destChannelName));
        return OK;
    }

    public synchronized int stopChannelMediaRelay() {
        if (relayChannelName == null) {
            return ERR_INVALID_STATE;
        }
        final String name = relayChannelName;
        relayChannelName = null;
        post(cb -> cb.onMediaRelayStatesChange(RELAY_STATE_IDLE, name));
        return OK;
    }

    public synchronized String getRelayChannelName() {
        return relayChannelName;
    }

    private interface Event {
        void fire(NERtcCallbackEx cb);
    }

    /** Delivers to the callback registered at the time the event is fired. */
    private void post(Event event) {
        mainHandler.post(() -> {
            NERtcCallbackEx cb;
            synchronized (NERtcEx.this) {
                cb = callback;
            }
            if (cb != null) {
                event.fire(cb);
            }
        });
    }

    private static long channelId(String channelName) {
        try {
            return Long.parseLong(channelName);
        } catch (NumberFormatException e) {
            return channelName.hashCode() & 0xffffffffL;
        }
    }
}
