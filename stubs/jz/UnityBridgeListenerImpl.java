// Stand-in for the game SDK's Unity bridge listener (jz.UnityBridgeListenerImpl, inside the Sud mini-game SDK, not served): its command router until released.
package jz;

import dz.GameCommandRouter;
import kz.UnityBridgeListener;

public class UnityBridgeListenerImpl implements UnityBridgeListener {
    public boolean released;
    public GameCommandRouter commandRouter;
}
