/*
 * Chat-room payload for message type VOICE_ROOM_MATCH_INFO with type code 87 and a null
 * description. It holds a list of VoiceRoomPkOverBean entries plus three extra objects. As a
 * Parcelable, it moves across a Parcel through writeToParcel and the Parcel constructor, and
 * CREATOR rebuilds instances through that constructor.
 */
package cn.lannenia.im.custom.roompk;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.command.ChatRoomBaseAttachment;

import com.lannenia.work.bean.PKToolsADD;
import com.lannenia.work.bean.TauntResponseInfoSimplifyBean;
import com.lannenia.work.bean.VoiceRoomPkOverBean;

import java.util.List;

/**
 * 语音开黑的匹配信息消息
 */
public class ChatRoomPKMatchInfoAttachment extends ChatRoomBaseAttachment implements Parcelable {

    public List<VoiceRoomPkOverBean> matching_infos;

    /* 房间对方相关信息 */
    public PKToolsADD ad; //小广告信息
    /**
     * Because these three objects stay out of the parcel, an instance rebuilt from a Parcel has
     * ad, fk and ta null.
     */
    public PKToolsADD fk; //飞卡信息
    public TauntResponseInfoSimplifyBean ta; //对方留言 信息


    @Override
    public int getType() {
        return 87;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_MATCH_INFO";
    }

    @Override
    public String getDesc(boolean isMe) {
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only matching_infos goes into the parcel, and the Parcel constructor reads back just that
     * list with VoiceRoomPkOverBean.CREATOR. Both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.matching_infos);
    }

    public ChatRoomPKMatchInfoAttachment() {
    }

    public ChatRoomPKMatchInfoAttachment(Parcel in) {
        // A null list written by writeTypedList reads back as null rather than as an empty list,
        // so readers must check for null.
        this.matching_infos = in.createTypedArrayList(VoiceRoomPkOverBean.CREATOR);
    }

    public static final Parcelable.Creator<ChatRoomPKMatchInfoAttachment> CREATOR = new Parcelable.Creator<ChatRoomPKMatchInfoAttachment>() {
        @Override
        public ChatRoomPKMatchInfoAttachment createFromParcel(Parcel source) {
            return new ChatRoomPKMatchInfoAttachment(source);
        }

        @Override
        public ChatRoomPKMatchInfoAttachment[] newArray(int size) {
            return new ChatRoomPKMatchInfoAttachment[size];
        }
    };
}
