/*
 * A do-nothing implementation of the RTC engine's extended callback interface. Every method body
 * is empty, so a subclass overrides only the events it cares about and the rest are silently
 * discarded. No state is held, and no method calls another, so the order of calls does not matter
 * here.
 */
package cn.lannenia.im.lantaren.model.impl;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.nio.ByteBuffer;

public class NERtcCallbackExImpl implements NERtcCallbackEx {
    /**
     * Engine error codes are dropped here; a subclass must override this to surface failures.
     */
    @Override
    public void onError(int code) {

    }

    /**
     * Warnings are ignored, as are errors.
     */
    @Override
    public void onWarning(int code) {

    }

    /**
     * The join result and uid are discarded; code waiting for a successful join must override
     * this.
     */
    @Override
    public void onJoinChannel(int result, long channelId, long elapsed, long uid) {

    }

    /**
     * Rejoin after a reconnect is not reported either.
     */
    @Override
    public void onReJoinChannel(int result, long uid) {

    }

    /**
     * Leave results are ignored, so cleanup tied to leaving must live in an override.
     */
    @Override
    public void onLeaveChannel(int result) {

    }

    @Override
    public void onClientRoleChange(int oldRole, int newRole) {

    }

    /**
     * Both onUserJoined overloads are empty, so overriding one leaves the other silent.
     */
    @Override
    public void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {

    }

    @Override
    public void onUserJoined(long uid) {

    }

    @Override
    public void onUserSubStreamVideoStart(long uid, int maxProfile) {

    }

    @Override
    public void onUserVideoProfileUpdate(long uid, int maxProfile) {

    }

    @Override
    public void onUserSubStreamVideoStop(long uid) {

    }

    @Override
    public void onUserSubStreamAudioStart(long uid) {

    }

    @Override
    public void onUserSubStreamAudioStop(long uid) {

    }

    @Override
    public void onUserSubStreamAudioMute(long uid, boolean mute) {

    }

    /**
     * As with joins, both onUserLeave overloads must be overridden to see every leave.
     */
    @Override
    public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo extraInfo) {

    }

    @Override
    public void onUserLeave(long uid, int reason) {

    }

    /**
     * A disconnect passes unnoticed unless overridden; no rejoin is attempted here.
     */
    @Override
    public void onDisconnect(int reason) {

    }

    /**
     * The connection state and reason are dropped, including reconnect progress.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onReconnectingStart() {

    }

    @Override
    public void onConnectionTypeChanged(int newConnectionType) {

    }

    /**
     * Remote audio start and stop events do not update any seat state in this class.
     */
    @Override
    public void onUserAudioStart(long uid) {

    }

    @Override
    public void onUserAudioStop(long uid) {

    }

    @Override
    public void onUserVideoStart(long uid, int maxProfile) {

    }

    @Override
    public void onUserVideoStop(long uid) {

    }

    /**
     * Remote mute changes are ignored; an override must mirror them into the UI.
     */
    @Override
    public void onUserAudioMute(long uid, boolean mute) {

    }

    @Override
    public void onUserVideoMute(long uid, boolean mute) {

    }

    @Override
    public void onFirstAudioDataReceived(long uid) {

    }

    @Override
    public void onFirstAudioFrameDecoded(long uid) {

    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType) {

    }

    @Override
    public void onFirstVideoDataReceived(long uid) {

    }

    @Override
    public void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long uid) {

    }

    @Override
    public void onFirstVideoFrameDecoded(long uid, int width, int height) {

    }

    @Override
    public void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long uid, int width, int height) {

    }

    @Override
    public void onVideoDeviceStageChange(int deviceStage) {

    }

    @Override
    public void onAudioRecording(int code, String filePath) {

    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {

    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType) {

    }

    @Override
    public void onAudioDeviceChanged(int selected) {

    }

    @Override
    public void onAudioDeviceStateChange(int deviceType, int deviceState) {

    }

    /**
     * Two local-volume overloads exist, one with a voice-activity flag; both do nothing.
     */
    @Override
    public void onLocalAudioVolumeIndication(int volume) {

    }

    @Override
    public void onLocalAudioVolumeIndication(int volume, boolean vad) {

    }

    /**
     * Per-speaker volumes are discarded, so speaking indicators need an override.
     */
    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalRemoteVolume) {

    }

    @Override
    public void onAudioEffectFinished(int effectId) {

    }

    @Override
    public void onAudioEffectTimestampUpdate(long timestampMS, long effectId) {

    }

    @Override
    public void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {

    }

    public void onLocalAudioFirstPacketSent(NERtcAudioStreamType audioStreamType) {

    }

    /**
     * The name and result of each executed API call are ignored.
     */
    @Override
    public void onApiCallExecuted(String api, int result, String message) {

    }

    @Override
    public void onUserVideoMute(NERtcVideoStreamType streamType, long userId, boolean mute) {

    }

    /**
     * Audio mixing state and its timestamps are not tracked here.
     */
    @Override
    public void onAudioMixingStateChanged(int reason) {

    }

    @Override
    public void onAudioMixingTimestampUpdate(long timestampMS) {

    }

    @Override
    public void onFirstVideoFrameRender(long userId, NERtcVideoStreamType streamType, int width, int height, long elapsedTime) {

    }

    @Override
    public void onLocalVideoRenderSizeChanged(NERtcVideoStreamType streamType, int width, int height) {

    }

    @Override
    public void onLocalVideoWatermarkState(NERtcVideoStreamType videoStreamType, int state) {

    }

    @Override
    public void onRemoteVideoSizeChanged(long userId, NERtcVideoStreamType streamType, int width, int height) {

    }

    @Override
    public void onMediaRelayStatesChange(int state, String channelName) {

    }

    @Override
    public void onMediaRelayReceiveEvent(int event, int code, String channelName) {

    }

    @Override
    public void onUserDataStart(long uid) {

    }

    @Override
    public void onUserDataStop(long uid) {

    }

    @Override
    public void onUserDataBufferedAmountChanged(long previousAmount, long uid) {

    }

    /**
     * No permission-key renewal or expiry handling happens in this base class.
     */
    @Override
    public void onUpdatePermissionKey(String key, int errorCode, int timeout) {

    }

    @Override
    public void onPermissionKeyWillExpire() {

    }

    /**
     * The received ByteBuffer is not read or retained.
     */
    @Override
    public void onUserDataReceiveMessage(long uid, ByteBuffer data, long streamType) {

    }

    @Override
    public void onUserDataStateChanged(long uid) {

    }

    /**
     * Audio and video bans from the server are not applied locally unless overridden.
     */
    @Override
    public void onMediaRightChange(boolean isAudioBanned, boolean isVideoBanned) {

    }

    @Override
    public void onRecvSEIMsg(long uid, String seiMsg) {

    }

    @Override
    public void onLiveStreamState(String tag, String url, int errorCode) {

    }

    @Override
    public void onCameraFocusChanged(Rect rect) {

    }

    @Override
    public void onCameraExposureChanged(Rect rect) {

    }

    /**
     * Lab-feature values of any type are accepted and dropped.
     */
    @Override
    public void onLabFeatureCallback(String key, Object value) {

    }
}
