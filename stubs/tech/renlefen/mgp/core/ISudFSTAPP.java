// Stand-in for the Sud mini-game SDK app handle (tech.renlefen.mgp.core.ISudFSTAPP, not served): the loaded game's view, its run state and state messages.
package tech.renlefen.mgp.core;

import android.view.View;

public interface ISudFSTAPP {
    View getGameView();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    boolean destroyMG();

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}
