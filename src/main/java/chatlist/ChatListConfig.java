package chatlist;

import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * What a chat page (its activity, or the chat-room fragment) decides for the message list and input
 * panel it hosts: whether a message may go out, how an outgoing message is sent, and what an
 * action, a list event or a tapped message leads to.
 */
public interface ChatListConfig {

    /** Whether this content may be sent now (forbidden words, friendship, ...). */
    boolean canSendMessage(String content);

    /** Whether the page lets its user send at all. */
    boolean canSend();

    /** An outgoing message the list does not send itself: the page checks and sends it. */
    void onSendMessage(IMMessage message);

    /** A message was sent and added to the list. */
    void onMessageSent();

    /** A message was received and added to the list. */
    void onMessageReceived();

    /** A received message the list filtered out (a command for the page). */
    void onReceiveFilterMsg(IMessageWrapper message);

    /** An input-panel or list action, e.g. "action_image", "action_gift", "load_message_server". */
    void onAction(String action);

    void onMoreClicked();

    /** A batch of history, with the remark of the load ("load_info_notice" for the first page). */
    void onMessageListEvent(String remark, List<IMMessage> messages);

    /** A tapped message row, with its action, e.g. "action_open_red_package". */
    void onMessageAction(String type, IMMessageWrapper message);

    /** A result a list row hands up, e.g. a link to open. */
    void onListResult(String result);
}
