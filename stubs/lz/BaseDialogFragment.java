// Stand-in for the game SDK's Unity engine hub (lz.BaseDialogFragment, an obfuscated name inside the Sud mini-game SDK, not served): the engine callback type and the Unity lifecycle listener it hands to the player (none here).
package lz;

public class BaseDialogFragment {

    public static Object lifecycleEvents;

    /** What the engine leaves in SudUnityPlayerActivity.engineCallback before it starts the screen. */
    public interface Callback {
    }
}
