package app.room;

/**
 * Result of entering a NIM chat room (ChatRoomManager.enterRoom / enterRoomAfterLogin).
 */
public interface RoomEnterCallback {

    // Entered: the SDK's enter result, wrapped.
    void onEnterSuccess(ChatRoomEnterResult result);

    // Not entered: the SDK's error code, or -1 for an exception or a failed login.
    void onEnterFailed(int errorCode);
}
