/*
 * Holds one seat's state as it is stored in the chat-room queue. Each seat is written as JSON
 * under the key seat_ plus its index, and fromJson reads it back. setUser keeps user and status in
 * step, and it switches only between STATUS_INIT and STATUS_ON, so a locked or closed seat keeps
 * its status when its user is cleared.
 */
package cn.lannenia.im.lantaren.model;

import android.text.TextUtils;

import java.io.Serializable;

import json.JsonUtils;

/**
 * 麦位：聊天室队列里一个 key（seat_ + 序号）对应一个麦位，值是它的 JSON
 */
public class VoiceRoomSeat implements Serializable {

    /** 空麦位 */
    public static final int STATUS_INIT = 0;
    /** 有人在麦上 */
    public static final int STATUS_ON = 1;
    /** 麦位被锁 */
    public static final int STATUS_LOCKED = 2;
    /** 麦位不开放（如五麦房的后四个） */
    public static final int STATUS_CLOSED = 3;

    /**
     * isSeatKey and getKey both depend on this prefix, so queue keys and seat indexes stay paired.
     */
    private static final String KEY_PREFIX = "seat_";

    public int index;
    public VoiceRoomUser user;
    public int status;
    /** 被房管闭麦 */
    public boolean mute;
    /** 自己闭麦 */
    public boolean mute_local;
    /** 选中（送礼、抱麦等选择麦位时用） */
    public boolean select;
    public int volume;
    public long update_time;
    public long live_record_id;
    /** 主播不在线时为 10 */
    public int reason;
    /** 正在唱歌 */
    public boolean singer;
    /** 房主或房管给麦位改的名字，空时显示默认名 */
    public String mic_name;

    public VoiceRoomSeat(int index) {
        this.index = index;
    }

    /** 不在麦位队列里的单个用户（如私聊、资料页送礼的对象），序号为 0 */
    public VoiceRoomSeat(VoiceRoomUser user) {
        // index stays 0 here. setUser sets the status to STATUS_ON whenever user is non-null.
        setUser(user);
    }

    public int getIndex() {
        return index;
    }

    public VoiceRoomUser getUser() {
        return user;
    }

    /** 设置麦上用户：有人时状态为在麦，没人时空出（锁定、关闭的麦位保持不变） */
    public void setUser(VoiceRoomUser user) {
        this.user = user;
        if (user != null) {
            status = STATUS_ON;
        } else if (status == STATUS_ON) {
            status = STATUS_INIT;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 麦上有用户 */
    public boolean isOn() {
        // A user object with an empty accid counts as off the seat, even when status says
        // STATUS_ON.
        return user != null && !TextUtils.isEmpty(user.accid);
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isMuteLocal() {
        return mute_local;
    }

    /** 聊天室队列里这个麦位的 key */
    public String getKey() {
        // Index 3 gives "seat_3".
        return KEY_PREFIX + index;
    }

    /** 麦上用户的云信账号，没人时为 null */
    public String getAccount() {
        return user != null ? user.accid : null;
    }

    /** 麦上的是云信账号 account 的用户 */
    public boolean isSameAccount(String account) {
        // A null account never matches, so two empty seats do not count as the same account.
        return account != null && account.equals(getAccount());
    }

    public String toJsonString() {
        return JsonUtils.toJson(this);
    }

    /** 队列里的 key 是否是麦位 */
    public static boolean isSeatKey(String key) {
        // The match is case-sensitive, so "seat_4" is a seat key and "Seat_4" is not.
        return key != null && key.startsWith(KEY_PREFIX);
    }

    /** 从队列的值解析麦位，解析不了返回 null */
    public static VoiceRoomSeat fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A malformed value throws a runtime exception from the parser. That case returns null,
        // like an empty value does.
        try {
            return JsonUtils.fromJson(json, VoiceRoomSeat.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
