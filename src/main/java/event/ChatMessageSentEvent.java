/*
 * Immutable event carrying one peer uid, fixed at construction and read-only.
 */
package event;

/** 单聊消息已发出：对方的 uid */
public class ChatMessageSentEvent {

    private final long uid;

    public ChatMessageSentEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
