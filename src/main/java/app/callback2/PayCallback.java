/*
 * Callbacks for a user joining, leaving or being updated, each given token, cid and user strings.
 */
package app.callback2;

public interface PayCallback {
    void onUserJoined(String token, String cid, String user);

    void onUserLeft(String token, String cid, String user);

    void onUserUpdated(String token, String cid, String user);
}
