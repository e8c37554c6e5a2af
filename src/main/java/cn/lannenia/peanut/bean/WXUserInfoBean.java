/*
 * Carries a WeChat user's profile across a Parcel: writeToParcel writes the five strings in field
 * order, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * the same order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信用户信息（sns/userinfo 的返回），字段名与微信接口一致。sex：1 男，2 女，0 未知。
 */
public class WXUserInfoBean implements Parcelable {

    public String openid = "";
    public String unionid = "";
    public String nickname = "";
    public String headimgurl = "";
    public String sex = "";

    public WXUserInfoBean() {
    }

    /**
     * Reads are positional, so any change here must be matched in writeToParcel; a null written
     * for a field comes back null, replacing its empty-string default.
     */
    public WXUserInfoBean(Parcel in) {
        this.openid = in.readString();
        this.unionid = in.readString();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.sex = in.readString();
    }

    public String getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 顺序须与 Parcel 构造里读取的顺序一致
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeString(this.sex);
    }

    /**
     * Android finds this static field by name when unparcelling; newArray serves typed arrays.
     */
    public static final Parcelable.Creator<WXUserInfoBean> CREATOR = new Parcelable.Creator<WXUserInfoBean>() {
        @Override
        public WXUserInfoBean createFromParcel(Parcel source) {
            return new WXUserInfoBean(source);
        }

        @Override
        public WXUserInfoBean[] newArray(int size) {
            return new WXUserInfoBean[size];
        }
    };
}
