package cn.lannenia.im.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One row of a message or conversation list, whatever it wraps (IM message, chat-room message,
 * QChat message, recent contact, server notice).
 */
public interface IMessageWrapper {

    /** The wrapped SDK object (IMMessage, ChatRoomMessage, QChatMessage, RecentContact ...). */
    Object getPackageObj();

    CharSequence getMessage();

    int getMessageType();

    long getMessageTime();

    MsgAttachment getAttachment();

    /** MsgDirectionEnum value: 0 out, 1 in. */
    int getDirect();

    String getContactId();

    long getUid();

    String getNickName();

    /** A url, or a drawable resource id for the fixed notice rows. */
    Object getAvatar();

    int getItemType();

    Boolean showTime();

    int getUnreadNum();

    String getUnreadType();

    boolean showUnreadNum();

    long getLantaRenId();

    void setUser(NimUserInfo user);

    /** Writes the wrapped message back to the store after its attachment changed. */
    void updateMessage();
}
