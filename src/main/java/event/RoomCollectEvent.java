/*
 * Carries the collected flag in a public final field.
 */
package event;

/** 收藏或取消收藏当前房间后（RoomPkMatchDialog）：房间现在是否被收藏 */
public class RoomCollectEvent {

    public final boolean collected;

    public RoomCollectEvent(boolean collected) {
        this.collected = collected;
    }
}
