package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** BasePageBean: the call's page (page from 1, size, defaultSize when not given) of rows. */
    public Map<String, Object> page(List<?> rows, int defaultSize) {
        int page = (int) Math.max(1, longParam("page", 1));
        int size = (int) Math.max(1, longParam("size", defaultSize));
        int from = (int) Math.min(rows.size(), (long) (page - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page_size", size);
        data.put("page_index", page);
        data.put("total", rows.size());
        data.put("total_page", (rows.size() + size - 1) / size);
        data.put("has_next", (long) page * size < rows.size());
        data.put("content", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return data;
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
