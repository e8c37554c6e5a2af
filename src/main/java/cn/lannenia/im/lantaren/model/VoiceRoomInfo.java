/*
 * Serializable holder of one voice room's ids, creator, name, counts and settings, mostly behind
 * getters and setters. Serializing it also serializes creatorUser.
 */
package cn.lannenia.im.lantaren.model;

import java.io.Serializable;

public class VoiceRoomInfo implements Serializable {

    private String chatRoomId; // 聊天室ID
    private String mediaRoomId;// 媒体频道ID推流ID
    private VoiceRoomUser creatorUser; // 创建者用户
    /**
     * Set by PKNERtcVoiceRoomImpl.joinPKChatRoom and used there as the session id for PK queue
     * calls and for filtering messages and status events.
     */
    public String pridaTecChatRoomId; // PK房间号
    public String worldNimChatRoomId; // 世界频道号
    private int onlineUserCount; // 在线人数
    private String name;
    /**
     * 0 matches RoomAudioQuality.DEFAULT_QUALITY; 1 and 2 are the high and music qualities.
     */
    private int audioQuality = 0;
    private String token;

    /**
     * Read through getSeatType by VoiceRoomHelper.getLantaRenSeatType, which maps it to a seat
     * count.
     */
    private String seat_type;

    private long reporter_uid;
    /**
     * When true, joinPKChatRoom gzip-compresses the user extension JSON into a string instead of
     * sending the JSONObject.
     */
    private boolean gzip_im;
    public long live_record_id;

    public boolean isGzipIm() {
        return gzip_im;
    }

    public void setGzipIm(boolean gzip_im) {
        this.gzip_im = gzip_im;
    }

    public void setSeatType(String seat_type) {
        this.seat_type = seat_type;
    }

    public String getSeatType() {
        return seat_type;
    }

    public void setReporterUid(long reporter_uid) {
        this.reporter_uid = reporter_uid;
    }

    public long getReporterUid() {
        return reporter_uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getMediaRoomId() {
        return mediaRoomId;
    }

    public void setMediaRoomId(String mediaRoomId) {
        this.mediaRoomId = mediaRoomId;
    }

    public VoiceRoomUser getCreatorUser() {
        return creatorUser;
    }

    public void setCreatorUser(VoiceRoomUser creatorUser) {
        this.creatorUser = creatorUser;
    }


    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
