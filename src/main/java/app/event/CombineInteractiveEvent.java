/*
 * Immutable event holding one conversation item, set in the constructor and read through getItem.
 */
package app.event;

import app.chat.model.ConversationItem;

/** 互动消息（点赞、评论等）的会话项更新，消息页和动态页据此刷新角标 */
public class CombineInteractiveEvent {

    private final ConversationItem item;

    public CombineInteractiveEvent(ConversationItem item) {
        this.item = item;
    }

    public ConversationItem getItem() {
        return item;
    }
}
