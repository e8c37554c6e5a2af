// Stand-in for the Sud mini-game SDK callback (tech.renlefen.mgp.core.ISudListenerNotifyStateChange, not served): result of an app-to-game state message.
package tech.renlefen.mgp.core;

public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int retCode, String retMsg);
}
