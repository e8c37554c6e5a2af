/*
 * Callback receiving a failed request's RequestInfo and an extra object.
 */
package app.network.callback;

public interface ErrorCallback extends CurrentVoiceRoomManager {
    void onError(RequestInfo requestInfo, Object object);
}
