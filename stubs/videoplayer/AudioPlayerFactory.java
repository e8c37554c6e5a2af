// Stand-in for the NetEase live player kit's player factory (not served): a player that keeps its url, options, display and run state; no stream is pulled or decoded.
package videoplayer;

import android.content.Context;
import android.view.View;

import app.player.model.PlayerOptions;
import app.player.model.ScaleMode;
import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig;
import player.AudioPlayer2;

/**
 * create ignores its context, and the returned player ignores setHardDecode; prepare marks the
 * player prepared only while it has not been released, and release also drops the display.
 */
public final class AudioPlayerFactory {
    private AudioPlayerFactory() {
    }

    public static AudioPlayer2 create(Context context, String url, PlayerOptions options) {
        return new LocalPlayer(url, options);
    }

    static final class LocalPlayer implements AudioPlayer2 {
        final String url;
        final PlayerOptions options;
        NEAutoRetryConfig retryConfig;
        View display;
        ScaleMode scaleMode = ScaleMode.NONE;
        boolean prepared;
        boolean paused;
        boolean released;

        LocalPlayer(String url, PlayerOptions options) {
            this.url = url;
            this.options = options;
        }

        @Override
        public void setHardDecode(boolean hardDecode) {
        }

        @Override
        public void setRetryConfig(NEAutoRetryConfig config) {
            retryConfig = config;
        }

        @Override
        public void prepare() {
            if (!released) prepared = true;
        }

        @Override
        public void setDisplay(View view, ScaleMode mode) {
            display = view;
            scaleMode = mode;
        }

        @Override
        public void setActive(boolean active) {
            if (active) paused = false;
        }

        @Override
        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        @Override
        public void release() {
            released = true;
            prepared = false;
            display = null;
        }
    }
}
