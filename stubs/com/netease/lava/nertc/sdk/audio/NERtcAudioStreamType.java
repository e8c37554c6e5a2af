// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): audio stream kind.
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain,
    kNERtcAudioStreamTypeSub
}
