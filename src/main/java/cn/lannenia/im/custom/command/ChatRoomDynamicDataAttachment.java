/*
 * Wraps one voice-room dynamic-data bean as a chat-room message and makes it Parcelable by
 * delegating to the bean's own Parcelable form. writeToParcel writes only that bean with
 * writeParcelable, and the Parcel constructor reads it back; CREATOR builds instances through that
 * constructor.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.lannenia.im.bean.keep.VoiceRoomDynamicData;

@Keep
public class ChatRoomDynamicDataAttachment extends ChatRoomBaseAttachment implements Parcelable {

    //语音房动态数据
    public VoiceRoomDynamicData voice_room_dynamic_data;

    public ChatRoomDynamicDataAttachment(VoiceRoomDynamicData lantaRenDynamicData) {
        this.voice_room_dynamic_data = lantaRenDynamicData;
    }

    @Override
    public int getType() {
        return 60;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DYNAMIC_DATA";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(voice_room_dynamic_data, flags);
    }

    public ChatRoomDynamicDataAttachment(Parcel in) {
        // The loader passed must be able to find the bean's class, otherwise reading the nested
        // Parcelable can fail; using the bean class's own loader covers that.
        voice_room_dynamic_data = in.readParcelable(VoiceRoomDynamicData.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatRoomDynamicDataAttachment> CREATOR = new Parcelable.Creator<ChatRoomDynamicDataAttachment>() {
        @Override
        public ChatRoomDynamicDataAttachment createFromParcel(Parcel source) {
            return new ChatRoomDynamicDataAttachment(source);
        }

        @Override
        public ChatRoomDynamicDataAttachment[] newArray(int size) {
            return new ChatRoomDynamicDataAttachment[size];
        }
    };
}
