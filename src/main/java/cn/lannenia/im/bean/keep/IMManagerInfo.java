/*
 * Parcelable record of a chat room manager, holding uid, nickname, avatar, account id and room
 * user type.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

public class IMManagerInfo implements android.os.Parcelable {

    public long uid;//用户id
    public String nick = "";//昵称
    public String avatar = "";//头像
    public String accid = "";//云信ID
    /**
     * Unlike the other strings, this field starts as null, and the uid-only constructor leaves it
     * that way.
     */
    public String chat_room_user_type;//房间用户角色：管理员："ADMIN"


    public IMManagerInfo() {  }

    public IMManagerInfo(long uid) {
        this.uid = uid;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: uid, nick, avatar, accid,
     * then chat_room_user_type. Any change must be made on both sides.
     */
    public IMManagerInfo(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        accid = in.readString();
        chat_room_user_type = in.readString();
    }

    public static final Creator<IMManagerInfo> CREATOR = new Creator<IMManagerInfo>() {
        @Override
        public IMManagerInfo createFromParcel(Parcel in) {
            return new IMManagerInfo(in);
        }

        @Override
        public IMManagerInfo[] newArray(int size) {
            return new IMManagerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeString(accid);
        dest.writeString(chat_room_user_type);
    }
}
