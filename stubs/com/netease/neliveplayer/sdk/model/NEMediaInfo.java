// Stand-in for the NetEase live player SDK's media info (com.netease.neliveplayer), not served by any registry.
package com.netease.neliveplayer.sdk.model;

/**
 * Stream and decoder description of the media being played, as the player reports it.
 */
public class NEMediaInfo {
    public String mVideoDecoderMode;
    public String mVideoStreamType;
    public String mAudioDecoderMode;
    public String mAudioStreamType;
}
