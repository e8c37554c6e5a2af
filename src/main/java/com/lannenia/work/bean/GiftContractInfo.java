/*
 * A contract role entry with a selection flag, passed as a Parcelable or a Serializable. The
 * parcel carries only name then id, so select comes back false after unparceling.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GiftContractInfo implements Parcelable, Serializable {
    public boolean select;
    public String name;
    public long id;

    public GiftContractInfo(long id) {
        this.id = id;
    }

    /**
     * Reads fields in the order writeToParcel writes them: name first, then id.
     */
    public GiftContractInfo(Parcel in) {
        name = in.readString();
        id = in.readLong();
    }

    public static final Creator<GiftContractInfo> CREATOR = new Creator<GiftContractInfo>() {
        @Override
        public GiftContractInfo createFromParcel(Parcel in) {
            return new GiftContractInfo(in);
        }

        @Override
        public GiftContractInfo[] newArray(int size) {
            return new GiftContractInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
    }
}
