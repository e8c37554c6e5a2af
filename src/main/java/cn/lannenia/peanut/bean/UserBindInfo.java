/*
 * Holds account binding details in four string fields that default to empty. It is Parcelable, so
 * the fields can be written to a Parcel and rebuilt from one in the same order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserBindInfo implements Parcelable {

    public String wx_avatar = "";
    public String wx_nick_name = "";
    public String wx_openid = "";
    public String wx_unionid = "";

    public UserBindInfo() {
    }

    /**
     * Binding is decided by wx_openid alone: null or empty means not bound, whatever the other
     * three fields hold.
     */
    public boolean hasBindWeChat() {
        return !TextUtils.isEmpty(wx_openid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping one side
        // would put each value into the wrong field.
        dest.writeString(this.wx_avatar);
        dest.writeString(this.wx_nick_name);
        dest.writeString(this.wx_openid);
        dest.writeString(this.wx_unionid);
    }

    public UserBindInfo(Parcel in) {
        // A null written by writeToParcel comes back as null here, replacing the empty-string
        // default.
        this.wx_avatar = in.readString();
        this.wx_nick_name = in.readString();
        this.wx_openid = in.readString();
        this.wx_unionid = in.readString();
    }

    public static final Parcelable.Creator<UserBindInfo> CREATOR = new Parcelable.Creator<UserBindInfo>() {
        @Override
        public UserBindInfo createFromParcel(Parcel source) {
            return new UserBindInfo(source);
        }

        @Override
        public UserBindInfo[] newArray(int size) {
            return new UserBindInfo[size];
        }
    };
}
