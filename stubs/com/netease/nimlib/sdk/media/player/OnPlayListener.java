// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /** @param curPosition milliseconds played */
    void onPlaying(long curPosition);
}
