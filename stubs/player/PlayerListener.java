// Stand-in for the NetEase live player (NELivePlayer playerkit) observer interface, which no registry serves.
package player;

import app.player.model.MediaInfoWrapper;
import app.player.model.TrackItem;

/**
 * Player events. Every callback has an empty default, so an observer overrides only what it needs.
 */
public interface PlayerListener {

    default void onPrepared() {
    }

    default void onMediaInfoReady(MediaInfoWrapper info) {
    }

    /** The first frame has been rendered. */
    default void onFrameReady() {
    }

    default void onError(int errCode) {
    }

    default void onError(int errCode, int extra) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    /** 1 means hardware decoding, any other value software decoding. */
    default void onDecodeType(int type) {
    }

    default void onHttpResponseInfo(int code, String info) {
    }

    default void onTrackChanged(TrackItem track) {
    }
}
