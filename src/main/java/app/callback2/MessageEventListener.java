/*
 * Callbacks for a chat message being sent, received or failing, and for a session closing.
 */
package app.callback2;

public interface MessageEventListener {
    void onMessageSent(String appKey, String chatId, String msgId);
    void onMessageReceived(String appKey, String chatId, String msgId);
    void onMessageFailed(String appKey, String chatId, String msgId);
    void onSessionClosed(String appKey);
}
