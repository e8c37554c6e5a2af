// Stand-in for the game SDK's Unity bridge listener type (kz.UnityBridgeListener, inside the Sud mini-game SDK, not served).
package kz;

public interface UnityBridgeListener {
}
