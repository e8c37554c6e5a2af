// Stand-in for Unity's player view (com.unity3d.player.UnityPlayer; Unity's classes.jar is no Maven artifact, and the Unity engine is not rebuilt): a plain FrameLayout that keeps its activity; nothing is rendered.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** The activity the engine runs in; the host clears it when it hands the player on. */
    public static Activity currentActivity;

    protected Activity mActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            currentActivity = mActivity;
        }
    }
}
