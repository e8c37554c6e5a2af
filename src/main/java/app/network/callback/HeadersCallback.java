/*
 * Callback receiving the response code and header map, and returning a boolean.
 */
package app.network.callback;

import java.util.List;
import java.util.Map;

public interface HeadersCallback extends CurrentVoiceRoomManager {
    boolean onHeaders(int responseCode, Map<String, List<String>> responseHeaders, Object object);
}
