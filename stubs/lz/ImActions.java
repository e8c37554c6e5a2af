// Stand-in for the game SDK's engine callback (lz.ImActions, inside the Sud mini-game SDK, not served): the game's activity, the Unity engine that takes the player, and the load callback.
package lz;

import android.app.Activity;
import android.content.Context;

import unity.engine.runtime.player.core.host.view.impl.UnityGamePlayer;

public class ImActions implements BaseDialogFragment.Callback {
    public final Activity activity;
    public final Engine engine = new Engine();
    public LoadCallback loadCallback;

    public ImActions(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /** The Unity engine of one game: its player once the Unity screen has made it. */
    public static class Engine {
        public Context appContext;
        public UnityGamePlayer player;
        public boolean ready;

        public void onPlayerReady() {
            ready = true;
        }
    }
}
