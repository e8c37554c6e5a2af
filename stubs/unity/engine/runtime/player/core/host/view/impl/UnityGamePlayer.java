// Stand-in for the game SDK's Unity player (unity.engine.runtime.player.core.host.view.impl.UnityGamePlayer, part of the Unity engine, not served): a UnityPlayer whose activity can be swapped; no engine runs.
package unity.engine.runtime.player.core.host.view.impl;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class UnityGamePlayer extends UnityPlayer {

    public UnityGamePlayer(Activity activity, Object lifecycleEvents) {
        super(activity);
    }

    /** Moves the player to another activity (the real player swaps its context by reflection). */
    public void setContextByReflect(Activity activity) {
        mActivity = activity;
        UnityPlayer.currentActivity = activity;
    }
}
