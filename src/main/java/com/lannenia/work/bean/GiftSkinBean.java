/*
 * A gift skin setting holding a nullable amount and two URLs. It is parcelled with a presence byte
 * before amount, so a null amount survives the round trip.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 礼物皮肤设定
 */

public class GiftSkinBean implements Parcelable, Serializable {
    private Integer amount;
    private String static_url;
    private String animation_url;

    public GiftSkinBean(Parcel in) {
        // A 0 byte marks amount as absent. Any other byte means an int follows, which matches
        // writeToParcel.
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readInt();
        }
        static_url = in.readString();
        animation_url = in.readString();
    }

    public static final Creator<GiftSkinBean> CREATOR = new Creator<GiftSkinBean>() {
        @Override
        public GiftSkinBean createFromParcel(Parcel in) {
            return new GiftSkinBean(in);
        }

        @Override
        public GiftSkinBean[] newArray(int size) {
            return new GiftSkinBean[size];
        }
    };

    public Integer getAmount() {
        // The declared type is Integer, but null maps to 0, so callers cannot tell an absent
        // amount from zero through this getter.
        return amount == null ? 0 : amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getStatic_url() {
        return static_url;
    }

    public void setStatic_url(String static_url) {
        this.static_url = static_url;
    }

    public String getAnimation_url() {
        return animation_url;
    }

    public void setAnimation_url(String animation_url) {
        this.animation_url = animation_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null amount writes byte 0 and no int. Otherwise it writes byte 1 and then the int, so
        // amount 5 writes 1 then 5.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(amount);
        }
        dest.writeString(static_url);
        dest.writeString(animation_url);
    }
}
