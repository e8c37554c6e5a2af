/*
 * Represents one user entry in a PK result. It holds two strings, `a` and `n`, and a long, `u`.
 * The strings default to empty and the long to 0, and the class can be sent through a Parcel or
 * serialized.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VoiceRoomPkOverUserBean implements Parcelable, Serializable {
    private String a = "";
    private long u = 0;
    private String n = "";

    public String getA() {
        return a;
    }

    public long getU() {
        return u;
    }

    public String getN() {
        return n;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setU(long u) {
        this.u = u;
    }

    public void setN(String n) {
        this.n = n;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is `a`, `n`, then a presence byte for `u`. `u` itself is written only when it
        // is non-zero, and the constructor below must read in the same order.
        dest.writeString(this.a);
        dest.writeString(this.n);
        if (this.u == 0){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeLong(this.u);
        }
    }

    /**
     * Reads the strings back in write order. If the flag byte is 0, `u` becomes 0 and no long is
     * read, which matches how 0 was written.
     */
    public VoiceRoomPkOverUserBean(Parcel in) {
        this.a = in.readString();
        this.n = in.readString();
        byte hasU = in.readByte();
        if (hasU == 0){
            this.u = 0;
        }else{
            this.u = in.readLong();
        }
    }

    public static final Creator<VoiceRoomPkOverUserBean> CREATOR = new Creator<VoiceRoomPkOverUserBean>() {
        @Override
        public VoiceRoomPkOverUserBean createFromParcel(Parcel source) {
            return new VoiceRoomPkOverUserBean(source);
        }

        @Override
        public VoiceRoomPkOverUserBean[] newArray(int size) {
            return new VoiceRoomPkOverUserBean[size];
        }
    };
}
