/*
 * Message carrying a user's nick, uid, avatar and content through plain getters and setters, with
 * type code 96 and message type CP_MATCH.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

public class FendeViaMsgAttachment implements IAttachmentBean {
    private String nick;
    private long uid;
    private String avatar;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int getType() {
        return 96;
    }

    @Override
    public String getMsgType() {
        return "CP_MATCH";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        // Returns a fixed literal whatever hideRevoked or the stored fields hold, so content is
        // never used as the summary.
        return "PetLevelUpMsgAttachment";
    }
}
