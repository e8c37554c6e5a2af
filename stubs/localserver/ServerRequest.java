package localserver;

import java.util.Map;

/** One call to the local server: its verb, path and parameters (query and JSON body keys together). */
public class ServerRequest {

    /** status of an api/auth call without a valid auth_token */
    public static final int NOT_LOGGED_IN = 401;

    public final String method;
    public final String path;
    public final Map<String, String> params;
    private final ServerState state;

    ServerRequest(ServerState state, String method, String path, Map<String, String> params) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.params = params;
    }

    public String param(String key) {
        return params.get(key);
    }

    /** The parameter, or a 400 error naming it when it is missing or empty. */
    public String require(String key) throws ServerError {
        String value = params.get(key);
        if (value == null || value.isEmpty()) {
            throw new ServerError(400, "missing " + key);
        }
        return value;
    }

    public long longParam(String key, long fallback) {
        try {
            return Long.parseLong(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The account whose auth_token came with the call. */
    public ServerState.Account account() throws ServerError {
        ServerState.Account account = state.accountByToken(params.get("auth_token"));
        if (account == null) {
            throw new ServerError(NOT_LOGGED_IN, "not logged in");
        }
        return account;
    }
}
