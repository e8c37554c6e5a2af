/*
 * Holds one chat session: the listener that owns it, the session id and type, two optional tags,
 * and, for channel sessions, a server id and a channel id. Only the two constructors and direct
 * field writes set these values.
 */
package app.chat2;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionInfo {
    public ChatListener owner;
    public String sessionId;
    public Long timeTag;
    public Long readTag;
    public SessionTypeEnum sessionType;
    /** The QChat server and channel of a channel session. */
    public long serverId;
    public long channelId;

    /**
     * Leaves timeTag and readTag null. In both constructors serverId and channelId stay 0 until
     * the fields are written directly.
     */
    public SessionInfo(ChatListener owner, String sessionId, SessionTypeEnum sessionType) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public SessionInfo(ChatListener owner, String sessionId, Long timeTag, Long readTag, SessionTypeEnum sessionType) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.timeTag = timeTag;
        this.readTag = readTag;
        this.sessionType = sessionType;
    }

    public Long getReadTag() {
        return readTag;
    }

    public ChatListener getOwner() {
        return owner;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getTimeTag() {
        return timeTag;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /**
     * Returns 0 when the field was never assigned.
     */
    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }
}
