/*
 * Parcelable and Serializable description of a message sender, extending BaseUserInfo. It can be
 * built empty, from uid, avatar and nickname, or from a Parcel.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import user.BaseUserInfo;

public class SendUserInfo extends BaseUserInfo implements Parcelable, Serializable {

    public long uid;//用户id
    public int sex = -1;//性别
    public String avatar = "";//头像
    public String avatar_dress = "";
    public String nick_name = "";//昵称
    public String im_id;
    public int age;
    public int gender;
    public String weal = "";

    public SendUserInfo() {
    }

    /**
     * Only uid, avatar and nick_name are set here. The rest keep their defaults: sex -1,
     * avatar_dress and weal "", im_id null, and age and gender 0.
     */
    public SendUserInfo(long uid, String avatar, String nick_name) {
        this.uid = uid;
        this.avatar = avatar;
        this.nick_name = nick_name;
    }

    /**
     * The read order is uid, sex, avatar, avatar_dress, nick_name, im_id, gender, weal, age. This
     * differs from the declaration order but matches writeToParcel exactly, so both must change
     * together.
     */
    public SendUserInfo(Parcel in) {
        uid = in.readLong();
        sex = in.readInt();
        avatar = in.readString();
        avatar_dress = in.readString();
        nick_name = in.readString();
        im_id = in.readString();
        gender = in.readInt();
        weal = in.readString();
        age = in.readInt();
    }

    public static final Creator<SendUserInfo> CREATOR = new Creator<SendUserInfo>() {
        @Override
        public SendUserInfo createFromParcel(Parcel in) {
            return new SendUserInfo(in);
        }

        @Override
        public SendUserInfo[] newArray(int size) {
            return new SendUserInfo[size];
        }
    };

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nick_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(avatar_dress);
        dest.writeString(nick_name);
        dest.writeString(im_id);
        dest.writeInt(gender);
        dest.writeString(weal);
        dest.writeInt(age);
    }
}
