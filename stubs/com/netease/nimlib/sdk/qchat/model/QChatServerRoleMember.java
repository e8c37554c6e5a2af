// Stands in for the NetEase IM SDK (com.netease.nimlib): a member of a QChat server role (account, nick, avatar).
package com.netease.nimlib.sdk.qchat.model;

public class QChatServerRoleMember {
    private final String accid;
    private final String nick;
    private final String avatar;

    public QChatServerRoleMember(String accid, String nick, String avatar) {
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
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
}
