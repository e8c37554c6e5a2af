// Stand-in for the game SDK's custom-command router type (dz.GameCommandRouter, inside the Sud mini-game SDK, not served).
package dz;

public interface GameCommandRouter {
}
