/*
 * Adapts one chat message to the list-row interface. The constructor builds an IMExtension only
 * when the remote extension has a "uid" key. The profile getters read that extension first and
 * otherwise use the base class's user. The photo lock flag and the trend follow state are changed
 * on the wrapped message and saved through updateMessage. Identity rests on the message uuid.
 */
package cn.lannenia.im.bean;

import android.text.TextUtils;

import app.util.AppContextHolder;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * IMMessage包装类（单聊消息）。发送者资料取自消息的远端扩展（发送时写入的 IMExtension），没有时取 setUser 给的用户。
 */
public class IMMessageWrapper extends MessageWrapperAdapter implements Serializable {
    private final IMMessage mMessage;
    /**
     * Null when the message has no remote extension or the extension lacks "uid"; every profile
     * getter checks for null before reading it.
     */
    private IMExtension imExtension;
    /** null: the list decides whether the time shows (BaseMessageListAdapter stores its result here). */
    public Boolean mShowTime;

    /**
     * Same as passing a null user, so until setUser is called the base profile getters give "" for
     * name and avatar and 0 for uid.
     */
    public IMMessageWrapper(IMMessage message) {
        this(message, null);
    }

    public IMMessageWrapper(IMMessage message, NimUserInfo user) {
        this.mMessage = message;
        this.user = user;
        Map<String, Object> map = message != null ? message.getRemoteExtension() : null;
        if (map != null && map.containsKey("uid")) {
            imExtension = new IMExtension();
            // The map is copied before parsing, so parserMap works on its own HashMap and not on
            // the one the message returned.
            imExtension.parserMap(new HashMap<>(map));
        }
    }

    @Override
    public Object getPackageObj() {
        return mMessage;
    }

    public IMExtension getImExtension() {
        return imExtension;
    }

    /**
     * Image messages show a fixed resource string and command messages their own description;
     * anything empty falls back to the raw content.
     */
    @Override
    public CharSequence getMessage() {
        CharSequence character = "";
        if (mMessage != null) {
            MsgAttachment attachment = mMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                character = AppContextHolder.getAppContext().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                // The direction picks the command's wording: true when getDirect equals the Out
                // value, meaning this side sent it.
                character = ((CommandAttachment) attachment).getDesc(getDirect() == MsgDirectionEnum.Out.getValue());
            }
            // Covers plain text and any command whose description is empty or null: a text message
            // has no attachment, so character stays "" and the message content is used.
            if (TextUtils.isEmpty(character)) {
                character = mMessage.getContent();
            }
        }
        // getContent may return null, and a null message leaves "", so callers always get a
        // non-null CharSequence.
        return character != null ? character : "";
    }

    /** The sender's IM account. */
    @Override
    public String getContactId() {
        String account = mMessage != null ? mMessage.getFromAccount() : null;
        return account != null ? account : "";
    }

    @Override
    public long getUid() {
        // With an extension present its uid wins even when it is 0, as do gender and age below.
        return imExtension != null ? imExtension.uid : super.getUid();
    }

    @Override
    public String getNickName() {
        // Unlike uid, sex and age, the name and avatar fall back to the user: a null extension
        // name or an empty extension avatar uses the user's value.
        return imExtension != null && imExtension.nickName != null ? imExtension.nickName : super.getNickName();
    }

    @Override
    public Object getAvatar() {
        return imExtension != null && !TextUtils.isEmpty(imExtension.avatar) ? imExtension.avatar : super.getAvatar();
    }

    @Override
    public int getSex() {
        return imExtension != null ? imExtension.gender : super.getSex();
    }

    @Override
    public int getAge() {
        return imExtension != null ? imExtension.age : super.getAge();
    }

    @Override
    public Boolean showTime() {
        // Replaces the base class's constant null with the field the list fills in.
        return mShowTime;
    }

    /** The lock flag of a private photo ("lock_photo"; the local extension wins), 0 when unlocked or not private. */
    public int getPrivacyImageId() {
        // extensionValue checks the local map first, so a flag set with setPrivacyImageType
        // overrides the one that came with the message; a non-number value counts as 0.
        Object lock = extensionValue("lock_photo");
        return lock instanceof Number ? ((Number) lock).intValue() : 0;
    }

    /** Sets the photo's lock flag locally (0 shows it unlocked) and stores the message. */
    public void setPrivacyImageType(int type) {
        if (mMessage == null) {
            return;
        }
        Map<String, Object> local = mMessage.getLocalExtension();
        // Copies the existing local extension so its other keys are kept, then the whole map is
        // replaced.
        Map<String, Object> map = local != null ? new HashMap<>(local) : new HashMap<>();
        map.put("lock_photo", type);
        mMessage.setLocalExtension(map);
        updateMessage();
    }

    /** The trend id of a trend-preview message, 0 otherwise. */
    public long getTrendId() {
        NewestTrendAttachment trend = trendAttachment();
        return trend != null ? trend.trendId : 0;
    }

    /** 1 while the trend's author is followed. */
    public int getAttentionStatus() {
        NewestTrendAttachment trend = trendAttachment();
        return trend != null ? trend.attention : 0;
    }

    public void updateAttentionStatus(int attention) {
        NewestTrendAttachment trend = trendAttachment();
        if (trend != null) {
            // The attachment object is changed in place; updateMessage then stores the message
            // that carries it.
            trend.attention = attention;
            updateMessage();
        }
    }

    private NewestTrendAttachment trendAttachment() {
        MsgAttachment attachment = getAttachment();
        // Both checks are needed: only a command attachment has getData, and only trend data
        // carries trendId and attention.
        if (attachment instanceof CommandAttachment && ((CommandAttachment) attachment).getData() instanceof NewestTrendAttachment) {
            return (NewestTrendAttachment) ((CommandAttachment) attachment).getData();
        }
        return null;
    }

    /** Two wrappers of the same message (same uuid) are equal, so a list can replace the row of an updated message. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A wrapper without a message is equal only to itself.
        if (!(o instanceof IMMessageWrapper) || mMessage == null) {
            return false;
        }
        IMMessage other = ((IMMessageWrapper) o).mMessage;
        return other != null && TextUtils.equals(mMessage.getUuid(), other.getUuid());
    }

    @Override
    public int hashCode() {
        String uuid = mMessage != null ? mMessage.getUuid() : null;
        // Uses the same uuid as equals, so equal wrappers share a hash; no message or no uuid
        // gives 0.
        return uuid != null ? uuid.hashCode() : 0;
    }

    private Object extensionValue(String key) {
        if (mMessage == null) {
            return null;
        }
        Map<String, Object> local = mMessage.getLocalExtension();
        // containsKey is used in place of a null check, so a key present in the local map shadows
        // the remote value even when it maps to null.
        if (local != null && local.containsKey(key)) {
            return local.get(key);
        }
        Map<String, Object> remote = mMessage.getRemoteExtension();
        return remote != null ? remote.get(key) : null;
    }
}
