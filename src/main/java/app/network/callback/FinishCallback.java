/*
 * Callback receiving a FinishEvent and an extra object when a request finishes.
 */
package app.network.callback;

public interface FinishCallback extends CurrentVoiceRoomManager {
    void onFinish(FinishEvent event, Object object);
}
