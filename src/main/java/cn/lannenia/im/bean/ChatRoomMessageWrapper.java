package cn.lannenia.im.bean;

import json.JsonUtils;

import android.text.TextUtils;

import app.util.AppContextHolder;
import app.util.GzipUtil;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.CommandAttachment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ChatRoomMessage包装类.
 */
public class ChatRoomMessageWrapper extends MessageWrapperAdapter implements Serializable {
    /**
     * Null is allowed; the getters then fall back to an empty string, 0 or a fixed default.
     */
    private final ChatRoomMessage mChatRoomMessage;
    private IMExtension imExtension;
    /**
     * Stays -1 until setDirect is called; getDirect then reads the message's own direction.
     */
    private int direct = -1;

    /**
     * The sender's profile comes from the remote extension: "user" (a gzip-compressed JSON string
     * or a decoded map) wins over "info" when both keys are present.
     */
    public ChatRoomMessageWrapper(ChatRoomMessage chatRoomMessage) {
        this.mChatRoomMessage = chatRoomMessage;
        if (mChatRoomMessage == null) {
            return;
        }
        Map<String, Object> map = mChatRoomMessage.getRemoteExtension();
        try {
            if (map != null && map.get("user") instanceof String) {
                HashMap data = (HashMap) JsonUtils.fromJson(GzipUtil.decompress((String) map.get("user")), HashMap.class);
                imExtension = new IMExtension();
                imExtension.parserMap(data);
            } else if (map != null && map.get("user") instanceof Map) {
                imExtension = new IMExtension();
                imExtension.parserMap(new HashMap<>((Map<String, Object>) map.get("user")));
            } else if (map != null && map.get("info") instanceof Map) {
                imExtension = new IMExtension();
                imExtension.parserMap(new HashMap<>((Map<String, Object>) map.get("info")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IMExtension getImExtension() {
        return imExtension;
    }

    public void setImExtension(IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    public Object getPackageObj() {
        return mChatRoomMessage;
    }

    /** The message's remote extension, null when it has none. */
    public Map<String, Object> getExtension() {
        return mChatRoomMessage != null ? mChatRoomMessage.getRemoteExtension() : null;
    }

    /** The users the message mentions ("at_list" of the remote extension), null when none. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getAtList() {
        Map<String, Object> map = getExtension();
        Object at = map != null ? map.get("at_list") : null;
        return at instanceof List ? (List<Map<String, Object>>) at : null;
    }

    /** The sender's room of a world message ("room_id" of the remote extension), null when none. */
    public String getWorldRoomId() {
        Map<String, Object> map = getExtension();
        Object id = map != null ? map.get("room_id") : null;
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : id != null ? id.toString() : null;
    }

    /** The sender's room type of a world message ("room_type" of the remote extension), null when none. */
    public String getWorldRoomType() {
        Map<String, Object> map = getExtension();
        Object type = map != null ? map.get("room_type") : null;
        return type != null ? type.toString() : null;
    }

    /** The lock flag of a private photo ("lock_photo" of the remote extension), 0 when not private. */
    public int getPrivacyImageType() {
        Map<String, Object> map = getExtension();
        Object lock = map != null ? map.get("lock_photo") : null;
        return lock instanceof Number ? ((Number) lock).intValue() : 0;
    }

    /**
     * Image messages show a fixed resource string and command messages their own description.
     * Anything that comes out empty falls back to the raw content, and the result is never null.
     */
    public CharSequence getMessage() {
        CharSequence character = "";
        if (mChatRoomMessage != null) {
            MsgAttachment attachment = mChatRoomMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                character = AppContextHolder.getAppContext().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                character = ((CommandAttachment) attachment).getDesc(getDirect() == MsgDirectionEnum.Out.getValue());
            }
            if (TextUtils.isEmpty(character)) {
                character = mChatRoomMessage.getContent();
            }
        }
        return character != null ? character : "";
    }

    public String getMessageId() {
        String id = mChatRoomMessage != null ? mChatRoomMessage.getUuid() : null;
        return id != null ? id : "";
    }

    public int getMessageType() {
        MsgTypeEnum type = mChatRoomMessage != null ? mChatRoomMessage.getMsgType() : null;
        return type != null ? type.getValue() : MsgTypeEnum.undef.getValue();
    }

    public long getMessageTime() {
        return mChatRoomMessage != null ? mChatRoomMessage.getTime() : 0L;
    }

    public MsgAttachment getAttachment() {
        return mChatRoomMessage != null ? mChatRoomMessage.getAttachment() : null;
    }

    public String getNickName() {
        String nick = imExtension != null ? imExtension.nickName : null;
        return nick != null ? nick : "";
    }

    public String getAvatar() {
        String avatar = imExtension != null ? imExtension.avatar : null;
        return avatar != null ? avatar : "";
    }

    public long getUid() {
        return imExtension != null ? imExtension.uid : 0;
    }

    /**
     * -1 when no extension was parsed.
     */
    public int getSex() {
        return imExtension != null ? imExtension.gender : -1;
    }

    /**
     * Any age that is 0, negative or missing is reported as 18.
     */
    public int getAge() {
        int age = imExtension != null ? imExtension.age : 0;
        return age > 0 ? age : 18;
    }

    /**
     * The sender's IM account: the extension's im_id, else the message's from account.
     */
    public String getContactId() {
        String contactId = imExtension != null ? imExtension.imId : null;
        if (TextUtils.isEmpty(contactId) && mChatRoomMessage != null) {
            contactId = mChatRoomMessage.getFromAccount();
        }
        return contactId != null ? contactId : "";
    }

    /**
     * 收入等级背景图
     */
    public String getIncomeBg() {
        String bg = imExtension != null ? imExtension.icmbg : null;
        return bg != null ? bg : "";
    }

    /**
     * 财富等级图标
     */
    public String getLevelIcon() {
        String icon = imExtension != null ? imExtension.icmic : null;
        return icon != null ? icon : "";
    }

    /**
     * 新人图标
     */
    public String getNewcomerIcon() {
        String icon = imExtension != null ? imExtension.ncp : null;
        return icon != null ? icon : "";
    }

    /**
     * 聊天气泡（android）
     */
    public String getChatBubble() {
        String bubble = imExtension != null ? imExtension.bubble_a : null;
        return bubble != null ? bubble : "";
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    /**
     * A non-negative value from setDirect wins; otherwise the message's own direction, and
     * incoming when there is none.
     */
    public int getDirect() {
        if (direct >= 0) {
            return direct;
        }
        MsgDirectionEnum messageDirect = mChatRoomMessage != null ? mChatRoomMessage.getDirect() : null;
        return messageDirect != null ? messageDirect.getValue() : MsgDirectionEnum.In.getValue();
    }
}
