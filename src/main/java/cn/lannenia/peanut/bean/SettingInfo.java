/*
 * Parcelable settings pair of a chat limit string and a voice-room hide int, written and read in
 * that order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用设置
 */
public class SettingInfo implements Parcelable {
    /**
     * Defaults to empty for new instances; after unparcelling it holds whatever was written, null
     * included.
     */
    public String chat_limit = "";
    /**
     * Plain int with no range check; it is zero when unset.
     */
    public int voice_room_hide;

    public SettingInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chat_limit);
        dest.writeInt(this.voice_room_hide);
    }

    public SettingInfo(Parcel in) {
        this.chat_limit = in.readString();
        this.voice_room_hide = in.readInt();
    }

    public static final Parcelable.Creator<SettingInfo> CREATOR = new Creator<SettingInfo>() {
        @Override
        public SettingInfo createFromParcel(Parcel source) {
            return new SettingInfo(source);
        }

        @Override
        public SettingInfo[] newArray(int size) {
            return new SettingInfo[size];
        }
    };
}
