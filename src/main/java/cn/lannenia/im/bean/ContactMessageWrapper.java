package cn.lannenia.im.bean;

import android.text.TextUtils;

import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One row of the recent-contacts list: the recent contact, the contact's profile (may arrive
 * later through setUser), the last message of the session and the friend entry (for the alias).
 */
public class ContactMessageWrapper extends MessageWrapperAdapter {

    private final RecentContact recentContact;
    private final IMMessage lastMessage;
    private Friend imFriendInfo;
    private boolean read;
    private boolean select;

    public ContactMessageWrapper(RecentContact recentContact, NimUserInfo user, IMMessage lastMessage) {
        this.recentContact = recentContact;
        this.user = user;
        this.lastMessage = lastMessage;
    }

    public void setImFriendInfo(Friend imFriendInfo) {
        this.imFriendInfo = imFriendInfo;
    }

    /** Set when the other side's read receipt arrived. */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public Object getPackageObj() {
        return recentContact;
    }

    @Override
    public CharSequence getMessage() {
        String content = null;
        if (lastMessage != null) {
            content = lastMessage.getContent();
        } else if (recentContact != null) {
            content = recentContact.getContent();
        }
        return content != null ? content : "";
    }

    @Override
    public String getContactId() {
        String contactId = recentContact != null ? recentContact.getContactId() : null;
        return contactId != null ? contactId : "";
    }

    /** The friend alias wins over the profile name, which wins over the account. */
    @Override
    public String getNickName() {
        if (imFriendInfo != null && !TextUtils.isEmpty(imFriendInfo.getAlias())) {
            return imFriendInfo.getAlias();
        }
        String name = super.getNickName();
        return TextUtils.isEmpty(name) ? getContactId() : name;
    }

    @Override
    public String getAvatar() {
        return (String) super.getAvatar();
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getUnreadNum() {
        return recentContact != null ? recentContact.getUnreadCount() : 0;
    }

    @Override
    public boolean showUnreadNum() {
        return true;
    }

    /** Contacts match by account, so a refreshed wrapper replaces its old row. */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContactMessageWrapper) {
            return TextUtils.equals(((ContactMessageWrapper) obj).getContactId(), getContactId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getContactId().hashCode();
    }
}
