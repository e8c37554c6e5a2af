// Stand-in for the game SDK's "Unity game object ready" listener type (lz.GameObjectReadyListener, inside the Sud mini-game SDK, not served).
package lz;

public interface GameObjectReadyListener {
}
