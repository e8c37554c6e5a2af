// Stand-in for the game SDK's engine load callback type (lz.LoadCallback, inside the Sud mini-game SDK, not served).
package lz;

public interface LoadCallback {
}
