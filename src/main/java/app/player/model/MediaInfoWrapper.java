/*
 * Pairs an NEMediaInfo with a duration, exposes its stream and decoder fields through getters and
 * formats them into a one-line description.
 */
package app.player.model;

import com.netease.neliveplayer.sdk.model.NEMediaInfo;

/**
 * 播放数据信息
 */
public class MediaInfoWrapper {
    public NEMediaInfo mediaInfo;
    public long duration;

    public MediaInfoWrapper(NEMediaInfo info, long duration) {
        mediaInfo = info;
        this.duration = duration;
    }

    /**
     * Each getter reads mediaInfo directly, so a wrapper built with a null info throws from any
     * getter and from toString.
     */
    public String getAudioDecoderMode() {
        return mediaInfo.mAudioDecoderMode;
    }

    public String getAudioStreamType() {
        return mediaInfo.mAudioStreamType;
    }

    public String getVideoDecoderMode() {
        return mediaInfo.mVideoDecoderMode;
    }

    public String getVideoStreamType() {
        return mediaInfo.mVideoStreamType;
    }

    @Override
    public String toString() {
        // The output has the form MediaInfo{v='<video stream>', '<video decoder>', a='<audio
        // stream>', '<audio decoder>', d='<duration>'}.
        return "MediaInfo{" +
                "v='" + getVideoStreamType() + '\'' + "" +
                ", '" + getVideoDecoderMode() + '\'' +
                ", a='" + getAudioStreamType() + '\'' +
                ", '" + getAudioDecoderMode() + '\'' +
                ", d='" + duration + '\'' +
                '}';
    }
}
