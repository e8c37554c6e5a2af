// Stands in for the NetEase IM SDK (com.netease.nimlib): a member of a QChat server (its account, nick and avatar, the
// server, OWNER or NORMAL; joins are not recorded, so its times are when the answer was made).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

import java.io.Serializable;

public class QChatServerMember implements Serializable {
    private final String accid;
    private final String nick;
    private final String avatar;
    private long serverId;
    private QChatMemberType type = QChatMemberType.NORMAL;
    private final long joinTime = System.currentTimeMillis();

    public QChatServerMember(String accid, String nick, String avatar) {
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
    }

    public QChatServerMember(long serverId, String accid, String nick, String avatar, QChatMemberType type) {
        this(accid, nick, avatar);
        this.serverId = serverId;
        this.type = type;
    }

    public String getAccid() {
        return accid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getServerId() {
        return serverId;
    }

    public String getCustom() {
        return "";
    }

    public QChatMemberType getType() {
        return type;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getInviter() {
        return "";
    }

    public boolean isValid() {
        return true;
    }

    public long getCreateTime() {
        return joinTime;
    }

    public long getUpdateTime() {
        return joinTime;
    }
}
