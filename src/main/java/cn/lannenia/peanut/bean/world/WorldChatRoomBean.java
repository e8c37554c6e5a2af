/*
 * Carries the world channel's chat room ids across Android parcels. The Parcel constructor reads
 * the long id and then the string id, the same order writeToParcel writes them, so both sides must
 * change together.
 */
package cn.lannenia.peanut.bean.world;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 世界频道聊天室
 */
public class WorldChatRoomBean implements Parcelable {
    public long chat_room_id;
    public String nim_chat_room_id;//云信聊天室id

    public WorldChatRoomBean() {
    }

    /**
     * Reads the fields back in write order; a reorder on one side alone shifts the string read.
     */
    protected WorldChatRoomBean(Parcel in) {
        chat_room_id = in.readLong();
        nim_chat_room_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(chat_room_id);
        dest.writeString(nim_chat_room_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorldChatRoomBean> CREATOR = new Creator<WorldChatRoomBean>() {
        @Override
        public WorldChatRoomBean createFromParcel(Parcel in) {
            return new WorldChatRoomBean(in);
        }

        @Override
        public WorldChatRoomBean[] newArray(int size) {
            return new WorldChatRoomBean[size];
        }
    };
}
