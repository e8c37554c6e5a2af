// Stand-in for the game SDK's custom-command reply (jz.CommandResultCallback, inside the Sud mini-game SDK, not served): keeps the reply for the command's context; no engine receives it.
package jz;

public class CommandResultCallback {
    public final long ctxId;
    public final String state;
    public boolean hasResult;
    public String result;

    public CommandResultCallback(long ctxId, String state) {
        this.ctxId = ctxId;
        this.state = state;
    }

    public void success(String dataJson) {
        hasResult = true;
        result = dataJson;
    }
}
