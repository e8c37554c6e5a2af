/*
 * Switches a voice room user between sending audio in an RTC channel and leaving that channel,
 * while carrying the device volume across the music and voice-call audio streams. toRTC configures
 * and joins the channel, then maps the current music volume onto the call stream. toCDN unmutes,
 * disables local audio, stops mixing and relay, leaves the channel and maps the call volume back
 * onto the music stream. Both mappings scale with stream bounds read once in the constructor.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import cn.lannenia.im.lantaren.model.VoiceRoomInfo;
import cn.lannenia.im.lantaren.model.VoiceRoomUser;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;

public class PushTypeSwitcherImpl {

    private final AudioManager audioManager;

    private final NERtcEx engine;

    private final int MAX_MUSIC_VOLUME;

    private final int MIN_MUSIC_VOLUME;

    private final int MAX_CALL_VOLUME;

    private final int MIN_CALL_VOLUME;

    public PushTypeSwitcherImpl(Context context, NERtcEx engine) {
        this.engine = engine;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        MAX_MUSIC_VOLUME = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Before Android P there is no minimum-volume query, so the music floor is assumed to be 0
        // and the call floor 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MIN_MUSIC_VOLUME = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        } else {
            MIN_MUSIC_VOLUME = 0;
        }
        MAX_CALL_VOLUME = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            MIN_CALL_VOLUME = audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL);
        } else {
            MIN_CALL_VOLUME = 1;
        }
    }

    /**
     * 获取音乐当前音量对应的通话音量大小
     *
     * @param currentMusicVolumeIndex 音乐当前音量
     * @return int
     */
    private int getCallVolumeIndex(int currentMusicVolumeIndex) {
        // The input is not offset by the music minimum and integer division truncates: with music
        // 0..15 and call 1..5, index 9 gives 9*4/15 = 2, which lies inside 1..5 and is kept.
        int targetCallVolumeIndex = currentMusicVolumeIndex * (MAX_CALL_VOLUME - MIN_CALL_VOLUME) / (MAX_MUSIC_VOLUME - MIN_MUSIC_VOLUME);
        if (targetCallVolumeIndex >= MAX_CALL_VOLUME) {
            targetCallVolumeIndex = MAX_CALL_VOLUME;
        }
        if (targetCallVolumeIndex <= MIN_CALL_VOLUME) {
            targetCallVolumeIndex = MIN_CALL_VOLUME;
        }
        return targetCallVolumeIndex;
    }

    /**
     * 获取通话音量对应的音乐音量值
     *
     * @param currentCallVolumeIndex 当前通话音量
     * @return int
     */
    private int getMusicVolumeIndex(int currentCallVolumeIndex) {
        // With call 1..5 and music 0..15, call index 3 gives 3*15/4 = 11; results are then clamped
        // to the music bounds.
        int targetMusicVolumeIndex = currentCallVolumeIndex * (MAX_MUSIC_VOLUME - MIN_MUSIC_VOLUME) / (MAX_CALL_VOLUME - MIN_CALL_VOLUME);
        if (targetMusicVolumeIndex >= MAX_MUSIC_VOLUME) {
            targetMusicVolumeIndex = MAX_MUSIC_VOLUME;
        }
        if (targetMusicVolumeIndex <= MIN_MUSIC_VOLUME) {
            targetMusicVolumeIndex = MIN_MUSIC_VOLUME;
        }
        return targetMusicVolumeIndex;
    }

    public int mute(boolean mute) {
        // Recording signal volume is set to 0 when muting and back to 100 otherwise; the returned
        // code comes from setRecordDeviceMute.
        engine.adjustRecordingSignalVolume(mute ? 0 : 100);
        return engine.setRecordDeviceMute(mute);
    }

    public void stopLocalAudio(boolean join) {
        if (engine != null) {
            // join is passed straight through as the enable flag, so false turns local audio off.
            engine.enableLocalAudio(join);
        }
    }

    /**
     * 关闭音频发送,并离开Rtc频道
     */
    public int toCDN() {
        // Unmuting first leaves recording volume at 100 and the device unmuted for a later toRTC
        // call.
        mute(false);
        // 关闭本次音频发送
        stopLocalAudio(false);
        engine.stopAudioMixing();
        engine.stopChannelMediaRelay();
        // 离开当前Rtc频道，使用CDN推流
        int ret = engine.leaveChannel();
        //切换采集的音量到播放的音量
        int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // The call-stream volume is copied onto the music stream, and the flag keeps the change
        // silent.
        int musicVolume = getMusicVolumeIndex(callVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        return ret;
    }

    /**
     * 加入Rtc频道,开启音频发送
     *
     * @param roomInfo     房间信息
     * @param user         用户
     * @param keepUseMusic 是否开启本地音频
     * @return int
     */
    public int toRTC(VoiceRoomInfo roomInfo, VoiceRoomUser user, boolean keepUseMusic) {
        NERtcParameters parameters = new NERtcParameters();
        // Self-stream publishing is set on the NERtcEx singleton, not on the engine field.
        parameters.set(NERtcParameters.KEY_PUBLISH_SELF_STREAM, true);
        NERtcEx.getInstance().setParameters(parameters);
        // keepUseMusic becomes the local audio enable flag, so false joins with local audio off.
        stopLocalAudio(keepUseMusic);
        // Focus mode, channel profile and client role are set before joinChannel so the join uses
        // them.
        engine.setAudioFocusMode(0);
        engine.setChannelProfile(1);
        engine.setClientRole(0);
        int ret = engine.joinChannel(roomInfo.getToken(), roomInfo.getMediaRoomId(), user.uid);
        // After joining, the music volume is mapped onto the call stream; the return value is
        // still the joinChannel code.
        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int callVolume = getCallVolumeIndex(musicVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, callVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        return ret;
    }
}
