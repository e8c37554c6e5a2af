/*
 * Immutable count and flag, both fixed by the constructor. No range is checked, so a negative
 * count passes through.
 */
package event;

/** 未读消息数；stickyIndex 为 true 时是置顶位置 */
public class MessageCountEvent {

    private final int count;
    private final boolean stickyIndex;

    public MessageCountEvent(int count, boolean stickyIndex) {
        this.count = count;
        this.stickyIndex = stickyIndex;
    }

    public int getCount() {
        return count;
    }

    public boolean isStickyIndex() {
        return stickyIndex;
    }
}
