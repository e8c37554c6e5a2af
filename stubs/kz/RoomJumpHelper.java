// Stand-in for the game SDK's Unity bridge state (kz.RoomJumpHelper, inside the Sud mini-game SDK, not served): the bridge listener (set once initialised), the ready flag and listener, and the pending listeners per command context.
package kz;

import java.util.HashMap;
import java.util.Map;

import lz.GameObjectReadyListener;
import tech.renlefen.mgp.core.ISudListenerNotifyStateChange;

public class RoomJumpHelper {
    public static final RoomJumpHelper INSTANCE = new RoomJumpHelper();
    public static final String TAG = "SudMGP SudUnityBridgeMgr";

    public boolean gameObjectReady;
    public GameObjectReadyListener gameObjectReadyListener;
    public UnityBridgeListener bridgeListener;
    public final Map<Long, Boolean> customCommandFlags = new HashMap<>();
    public final Map<Long, ISudListenerNotifyStateChange> notifyStateChangeListeners = new HashMap<>();

    public boolean isInited() {
        return bridgeListener != null;
    }
}
