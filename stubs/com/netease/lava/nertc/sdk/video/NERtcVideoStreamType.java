// Stands in for the NetEase NERtc SDK (com.netease.lava.nertc): video stream kind.
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain,
    kNERtcVideoStreamTypeSub
}
