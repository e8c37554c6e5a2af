package localserver;

/** A failed answer of the local server: the envelope's status, desc and (optional) data. */
public class ServerError extends Exception {

    public final int status;
    public final Object data;

    public ServerError(int status, String desc) {
        this(status, desc, null);
    }

    public ServerError(int status, String desc, Object data) {
        super(desc);
        this.status = status;
        this.data = data;
    }
}
