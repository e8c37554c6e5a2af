/*
 * User profile used in IM views, extending BaseUserInfo. It can travel both as a Parcelable and
 * through Java serialization. The nested IMAccount carries the account id and is parceled inside
 * the outer object. A nullable gold-hat flag is packed into one byte. Gifts are stored as a typed
 * list built with GiftBean's CREATOR.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.lannenia.work.bean.GiftBean;

import java.io.Serializable;
import java.util.List;

import user.BaseUserInfo;

public class IMUserInfo extends BaseUserInfo implements Parcelable, Serializable {

    public long uid;//用户id
    public int sex = -1;//性别
    public String avatar = "";//头像
    public String avatar_dress;//里面包含上层头像、边框、昵称颜色
    public String nick_name = "";//昵称
    public IMAccount im_account;
    /**
     * This is a three-state flag where null means unset. getShowGoldHat treats both null and false
     * as false.
     */
    private Boolean show_gold_hat;//是否显示土豪金帽子
    public long diamond_cost;
    public List<GiftBean> gifts;

    @Keep
    public static class IMAccount implements Parcelable, Serializable {
        public String accid = "";

        public IMAccount(Parcel in) {
            accid = in.readString();
        }

        public IMAccount() {
        }

        public static final Creator<IMAccount> CREATOR = new Creator<IMAccount>() {
            @Override
            public IMAccount createFromParcel(Parcel in) {
                return new IMAccount(in);
            }

            @Override
            public IMAccount[] newArray(int size) {
                return new IMAccount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accid);
        }
    }

    public IMUserInfo(Parcel in) {
        uid = in.readLong();
        sex = in.readInt();
        avatar = in.readString();
        avatar_dress = in.readString();
        nick_name = in.readString();
        // The class loader is passed so the nested IMAccount can be found when the parcel is
        // unmarshalled.
        im_account = in.readParcelable(IMAccount.class.getClassLoader());
        byte tmpShow_gold_hat = in.readByte();
        // Decodes the byte written below: 0 means null, 1 means true, and any other value, 2 in
        // practice, means false. For example, a stored false is written as 2 and read back as
        // false.
        show_gold_hat = tmpShow_gold_hat == 0 ? null : tmpShow_gold_hat == 1;
        diamond_cost = in.readLong();
        gifts = in.createTypedArrayList(GiftBean.CREATOR);
    }

    public IMUserInfo() {
    }

    public static final Creator<IMUserInfo> CREATOR = new Creator<IMUserInfo>() {
        @Override
        public IMUserInfo createFromParcel(Parcel in) {
            return new IMUserInfo(in);
        }

        @Override
        public IMUserInfo[] newArray(int size) {
            return new IMUserInfo[size];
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
    public long getUid() {
        return uid;
    }

    /**
     * Collapses the three states to a plain boolean, so an unset flag reads as false.
     */
    public boolean getShowGoldHat(){
        return show_gold_hat != null && show_gold_hat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. The gifts list is written
     * last and read back with createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(avatar_dress);
        dest.writeString(nick_name);
        dest.writeParcelable(im_account, flags);
        dest.writeByte((byte) (show_gold_hat == null ? 0 : show_gold_hat ? 1 : 2));
        dest.writeLong(diamond_cost);
        dest.writeTypedList(gifts);
    }
}
