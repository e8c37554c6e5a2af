// Stand-in for the NetEase live player (NELivePlayer playerkit) player interface, which no registry serves.
package player;

import android.view.View;

import app.player.model.ScaleMode;
import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig;

/**
 * A live-stream player. Only what the app calls is declared.
 */
public interface AudioPlayer2 {

    /**
     * Switches between hardware (true) and software decoding.
     */
    void setHardDecode(boolean hardDecode);

    void setRetryConfig(NEAutoRetryConfig config);

    void prepare();

    /** Renders into the view (null detaches it). */
    void setDisplay(View view, ScaleMode mode);

    void setActive(boolean active);

    void setPaused(boolean paused);

    void release();

    /**
     * One selectable track of the stream.
     */
    final class Track {
    }
}
