// Stand-in for the game SDK's custom-command sender (dz.GameCommandSender, inside the Sud mini-game SDK, not served): no app command handler is registered, so no command gets a reply here.
package dz;

import jz.CommandResultCallback;

public class GameCommandSender implements GameCommandRouter {

    public void handleCustomCommand(String cmd, String param, String state, String dataJson, CommandResultCallback callback) {
    }
}
