// Stand-in for the game SDK's Unity load callback (jz.UnityGameLoadCallback, inside the Sud mini-game SDK, not served): keeps the loaded player and whether the game object is ready.
package jz;

import lz.GameObjectReadyListener;
import lz.LoadCallback;
import unity.engine.runtime.player.core.host.view.impl.UnityGamePlayer;

public class UnityGameLoadCallback implements LoadCallback {
    public UnityGamePlayer player;

    public void onPlayerLoaded(UnityGamePlayer player) {
        this.player = player;
    }

    public static class ReadyCallbackImpl implements GameObjectReadyListener {
        public boolean ready;

        public void onReady() {
            ready = true;
        }
    }
}
