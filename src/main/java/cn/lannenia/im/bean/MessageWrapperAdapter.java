/*
 * Gives a default for every list-row method. Content, id, type, time and attachment come from the
 * message found by imMessage, which is either the wrapped IMMessage or a recent contact's last
 * message. Profile getters read the transient user, so they give empty values after
 * deserialization until setUser is called again. Sex, age, VIP, QChat ids and the unread fields
 * return fixed values, and subclasses such as ContactMessageWrapper override them.
 */
package cn.lannenia.im.bean;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * Common IMessageWrapper implementation: reads what it can from the wrapped IMMessage (a
 * ChatRoomMessage is one) or RecentContact, and the sender's profile from the user set with
 * setUser. Subclasses override what their source knows better.
 */
public class MessageWrapperAdapter implements IMessageWrapper, Serializable {

    /** Stays -1 until setDirect is called; getDirect then reads the wrapped message. */
    protected int direct = -1;
    /**
     * Transient, so it is not written with the wrapper and is null after deserialization.
     */
    protected transient NimUserInfo user;

    @Override
    public Object getPackageObj() {
        return null;
    }

    /**
     * Both lookups go through getPackageObj, so a subclass only has to return its wrapped object;
     * the base returns null, which sends every message getter to its default.
     */
    private IMMessage imMessage() {
        Object obj = getPackageObj();
        if (obj instanceof IMMessage) {
            return (IMMessage) obj;
        }
        if (obj instanceof RecentContact) {
            return ((RecentContact) obj).getLastMessage();
        }
        return null;
    }

    @Override
    public CharSequence getMessage() {
        IMMessage message = imMessage();
        String content = message != null ? message.getContent() : null;
        return content != null ? content : "";
    }

    public String getMessageId() {
        IMMessage message = imMessage();
        String id = message != null ? message.getUuid() : null;
        return id != null ? id : "";
    }

    @Override
    public int getMessageType() {
        IMMessage message = imMessage();
        MsgTypeEnum type = message != null ? message.getMsgType() : null;
        // A missing message or type reports MsgTypeEnum.undef.
        return type != null ? type.getValue() : MsgTypeEnum.undef.getValue();
    }

    @Override
    public long getMessageTime() {
        Object obj = getPackageObj();
        // A recent contact reports its own time, not its last message's; a plain message reports
        // its time, and with neither the result is 0.
        if (obj instanceof RecentContact) {
            return ((RecentContact) obj).getTime();
        }
        IMMessage message = imMessage();
        return message != null ? message.getTime() : 0L;
    }

    @Override
    public MsgAttachment getAttachment() {
        IMMessage message = imMessage();
        return message != null ? message.getAttachment() : null;
    }

    @Override
    public int getDirect() {
        // Any non-negative value given to setDirect overrides the message; with no message and no
        // set value the row counts as incoming.
        if (direct >= 0) {
            return direct;
        }
        IMMessage message = imMessage();
        MsgDirectionEnum messageDirect = message != null ? message.getDirect() : null;
        return messageDirect != null ? messageDirect.getValue() : MsgDirectionEnum.In.getValue();
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    @Override
    public String getContactId() {
        Object obj = getPackageObj();
        String contactId = null;
        // For a message this is the session id, not the sender; IMMessageWrapper overrides it to
        // use the from-account.
        if (obj instanceof RecentContact) {
            contactId = ((RecentContact) obj).getContactId();
        } else if (obj instanceof IMMessage) {
            contactId = ((IMMessage) obj).getSessionId();
        }
        return contactId != null ? contactId : "";
    }

    /** The "uid" of the user's extension, 0 without one. */
    @Override
    public long getUid() {
        Map<String, Object> map = user != null ? user.getExtensionMap() : null;
        Object uid = map != null ? map.get("uid") : null;
        // The extension value may be a number or text: 12 gives 12, "12" is parsed to 12, and
        // "abc" or a missing key gives 0.
        if (uid instanceof Number) {
            return ((Number) uid).longValue();
        }
        if (uid != null) {
            try {
                return Long.parseLong(uid.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public String getNickName() {
        String name = user != null ? user.getName() : null;
        return name != null ? name : "";
    }

    @Override
    public Object getAvatar() {
        String avatar = user != null ? user.getAvatar() : null;
        return avatar != null ? avatar : "";
    }

    public int getSex() {
        // -1 when the wrapper has no profile source; IMMessageWrapper returns the extension's
        // gender instead.
        return -1;
    }

    public int getAge() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /** null: the list decides from the time gap to the previous message. */
    @Override
    public Boolean showTime() {
        return null;
    }

    /** null until a subclass knows. */
    public Boolean isMessageList() {
        return null;
    }

    public long getQChatServerId() {
        return 0;
    }

    public long getQChatChannelId() {
        return 0;
    }

    public boolean isVip() {
        return false;
    }

    @Override
    public int getUnreadNum() {
        return 0;
    }

    @Override
    public String getUnreadType() {
        return "";
    }

    @Override
    public boolean showUnreadNum() {
        return false;
    }

    @Override
    public long getLantaRenId() {
        return 0;
    }

    @Override
    public void setUser(NimUserInfo user) {
        this.user = user;
    }

    @Override
    public void updateMessage() {
        // Writes through MsgService only when an IMMessage is reachable; for a recent contact it
        // stores the contact's last message, and with neither it does nothing.
        IMMessage message = imMessage();
        if (message != null) {
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
    }
}
