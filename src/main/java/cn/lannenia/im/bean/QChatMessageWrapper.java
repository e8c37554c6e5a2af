/*
 * Adapts a QChatMessage from the messaging SDK to MessageWrapperAdapter, so list code can read
 * text, ids, times, attachments and sender details through one interface. The constructor parses
 * sender data from the message's remote extension into an IMExtension once. Nickname, avatar, uid,
 * sex, age and contact id are later read from that extension, with fallback values when it is
 * absent. Message-level values come straight from the wrapped message, and the getters return
 * defaults such as 0, "" or null when that message is null. A room map that callers set supplies
 * the world room id and type.
 */
package cn.lannenia.im.bean;

import json.JsonUtils;

import android.text.TextUtils;

import app.util.AppContextHolder;
import app.util.GzipUtil;
import app.util.LogUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.CommandAttachment;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QChatMessage包装类.
 */
public class QChatMessageWrapper extends MessageWrapperAdapter implements Serializable {
    private final QChatMessage mQChatMessage;
    private IMExtension imExtension;
    /**
     * Stays null until a caller assigns it, and isMessageList() returns it unchanged, so callers
     * can receive null rather than false.
     */
    public Boolean isMessageList = null;
    private List<Map<String, Object>> at_list;
    /**
     * Holds -1 until setAtSelfIndex is called, because the wrapper never works this index out
     * itself.
     */
    private int at_self_index = -1;//at列表中的第一个游标

    public void setAtSelfIndex(int at_self_index) {
        this.at_self_index = at_self_index;
    }

    public int getAtSelfIndex() {
        return at_self_index;
    }

    public QChatMessageWrapper(QChatMessage qChatMessage) {
        this.mQChatMessage = qChatMessage;
        if (mQChatMessage == null) {
            return;
        }
        // The "user" key takes precedence over "info", even when its value is neither a String nor
        // a HashMap; in that case imExtension stays null. A failure in decompression or JSON
        // parsing also leaves imExtension null. A failure inside parserMap leaves the object that
        // was already created in place.
        Map<String, Object> map = mQChatMessage.getRemoteExtension();
        if (map != null && map.containsKey("user")) {
            try {
                Object obj = map.get("user");
                if (obj instanceof String) {
                    // A String value is treated as gzip-compressed JSON: it is decompressed first
                    // and then parsed into a HashMap before being mapped onto the extension.
                    HashMap data = (HashMap) JsonUtils.fromJson(GzipUtil.decompress(((String)obj)), HashMap.class);
                    imExtension = new IMExtension();
                    imExtension.parserMap(data);
                } else if (obj instanceof HashMap) {
                    imExtension = new IMExtension();
                    imExtension.parserMap((HashMap) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (map != null && map.containsKey("info") && map.get("info") instanceof HashMap) {
            try {
                imExtension = new IMExtension();
                imExtension.parserMap((HashMap) map.get("info"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public IMExtension getImExtension() {
        return imExtension;
    }

    public void setImExtension(IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    @Override
    public CharSequence getMessage() {
        CharSequence character = "";
        if (mQChatMessage != null) {
            MsgAttachment attachment = mQChatMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                character = AppContextHolder.getAppContext().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                // The command description varies with direction, and a direction value of 0 is
                // passed to getDesc as true.
                boolean direct = getDirect() == 0;
                character = ((CommandAttachment) attachment).getDesc(direct);
            }
            // Plain text messages, and commands whose description comes back empty, fall back to
            // the message content. A null content then becomes "" below.
            if (TextUtils.isEmpty(character)) {
                character = mQChatMessage.getContent();
            }
        }
        if (character == null) {
            character = "";
        }
        return character;
    }

    @Override
    public long getQChatServerId() {
        return mQChatMessage != null ? mQChatMessage.getQChatServerId() : 0;
    }

    @Override
    public long getQChatChannelId() {
        return mQChatMessage != null ? mQChatMessage.getQChatChannelId() : 0;
    }

    @Override
    public String getMessageId() {
        String id = "";
        if (mQChatMessage != null) {
            id = mQChatMessage.getUuid();
        }
        if (id == null) {
            id = "";
        }
        return id;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum type = null;
        if (mQChatMessage != null) {
            type = mQChatMessage.getMsgType();
        }
        if (type != null) {
            LogUtils.debug("getMessageType", type.name());
            return type.getValue();
        }
        // A missing message or a null type reports the SDK's undef value instead of throwing.
        return MsgTypeEnum.undef.getValue();
    }

    @Override
    public String getNickName() {
        String nick = "";
        if (imExtension != null) {
            nick = imExtension.nickName;
        }
        if (nick == null) {
            nick = "";
        }
        return nick;
    }

    @Override
    public long getMessageTime() {
        return mQChatMessage != null ? mQChatMessage.getTime() : 0L;
    }

    @Override
    public Boolean showTime() {
        return true;
    }

    @Override
    public Boolean isMessageList() {
        return isMessageList;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public Object getPackageObj() {
        return mQChatMessage;
    }

    @Override
    public long getUid() {
        if (mQChatMessage == null) {
            return 0;
        }
        // The uid comes only from the parsed extension, so a message without sender data reports
        // 0.
        return imExtension != null ? imExtension.uid : 0;
    }

    @Override
    public String getAvatar() {
        String avatar = "";
        if (imExtension != null) {
            avatar = imExtension.avatar;
        }
        if (avatar == null) {
            avatar = "";
        }
        return avatar;
    }

    @Override
    public int getSex() {
        // -1 means the sex is unknown, because no extension was parsed.
        return imExtension != null ? imExtension.gender : -1;
    }

    @Override
    public int getAge() {
        int age = imExtension != null ? imExtension.age : 0;
        // Any age that is not positive is shown as 18. For example, a missing extension gives 0,
        // which becomes 18, while a stored 25 stays 25.
        return age > 0 ? age : 18;
    }

    @Override
    public String getContactId() {
        String contactId = "";
        if (imExtension != null) {
            contactId = imExtension.imId;
        }
        if (contactId == null) {
            contactId = "";
        }
        return contactId;
    }

    public void setRoom(HashMap room) {
        this.room = room;
    }

    public HashMap getRoom() {
        return room;
    }

    public String getWorldRoomId() {
        // The id is produced by string concatenation, so a rid of 123 becomes "123". A map that
        // lacks "rid" yields the text "null", and only a null map gives "0".
        return room != null ? room.get("rid") + "" : "0";
    }

    public String getWorldRoomType() {
        return room != null ? (String) room.get("rtp") : "";
    }

    private HashMap<String, Object> room;

    @Override
    public boolean equals(Object obj) {
        // Two wrappers count as equal when their contact ids match, whatever the messages
        // themselves are. A missing id counts as "", so two wrappers without extensions are equal.
        if (obj instanceof QChatMessageWrapper) {
            //用接收端id区分
            String to = ((QChatMessageWrapper) obj).getContactId();
            String toId = this.getContactId();
            return TextUtils.equals(to, toId);
        }
        return super.equals(obj);
    }


    /**
     * 是否是vip.
     *
     * @return boolean true是，false否.
     */
    @Override
    public boolean isVip() {
        boolean isVip = false;
        if (mQChatMessage != null) {
            Map<String, Object> map = mQChatMessage.getLocalExtension();
            if (map != null) {
                final int vip = 1;
                Object vipValue = map.get("vip");
                // Any Number equal to 1 counts, such as 1, 1L or 1.0. The string "1" or a missing
                // key gives false. The value is read from the local extension, not the remote one.
                if (vipValue instanceof Number && ((Number) vipValue).doubleValue() == vip) {
                    isVip = true;
                }
            }
        }
        return isVip;
    }

    /**
     * 获取@信息.
     *
     * @return boolean 是否@所有人
     */
    public boolean getIsMentionedAll() {
        boolean isMentionedAll = false;
        if (mQChatMessage != null) {
            isMentionedAll = mQChatMessage.isMentionedAll();
        }
        return isMentionedAll;
    }

    /**
     * 获取@信息.
     *
     * @return List<String> 返回AtAccidList
     */
    public List<String> getAtAccIdList() {
        // Returns null rather than an empty list when nobody is mentioned, so callers must
        // null-check.
        List<String> atAccidList = null;
        if (mQChatMessage != null
            && mQChatMessage.getMentionedAccidList() != null
            && mQChatMessage.getMentionedAccidList().size() > 0) {
            atAccidList = mQChatMessage.getMentionedAccidList();
        }
        return atAccidList;
    }

    /**
     * 获取@其他的信息.
     *
     * @return List<Map<String, Object>> 返回AtList
     */
    public List<Map<String, Object>> getAtList() {
        return at_list;
    }


    @Override
    public MsgAttachment getAttachment() {
        MsgAttachment attachment = null;
        if (mQChatMessage != null) {
            attachment = mQChatMessage.getAttachment();
        }
        return attachment;
    }

    @Override
    public void setDirect(int direct) {
        super.setDirect(direct);
    }

    @Override
    public int getDirect() {
        // An explicitly set non-negative direction wins. Otherwise the direction of the wrapped
        // object is used when it is an IMMessage, and the superclass value is the last fallback.
        if (direct >= 0) {
            return direct;
        }
        Object message = getPackageObj();
        if (message instanceof IMMessage) {
            MsgDirectionEnum messageDirect = ((IMMessage) message).getDirect();
            if (messageDirect != null) {
                return messageDirect.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
    }
}
