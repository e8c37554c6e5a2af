/*
 * Holds the result of a voice-room PK: a list of per-user entries plus the numeric fields `c`, `r`
 * and `s`. It can be sent through a Parcel or serialized. The Parcel format is written and read by
 * the two methods below in a fixed order: `r`, the user list, `c`, then `s`.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VoiceRoomPkOverBean implements Parcelable, Serializable {

    private List<VoiceRoomPkOverUserBean> u;
    private long c = 0;
    private long r = 0;
    private int s;



    public int getS() {
        return s;
    }

    public List<VoiceRoomPkOverUserBean> getU() {
        return u;
    }

    public long getC() {
        return c;
    }

    public long getR() {
        return r;
    }


    public void setS(int s) {
        this.s = s;
    }

    public void setU(List<VoiceRoomPkOverUserBean> u) {
        this.u = u;
    }

    public void setC(long c) {
        this.c = c;
    }

    public void setR(long r) {
        this.r = r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each long is written as a presence byte, followed by the value only when it is non-zero.
        // For example, r = 0 takes one byte (0), while r = 42 takes a byte (1) and then the long
        // 42. The reader restores 0 whenever the byte is 0.
        if (this.r == 0){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeLong(this.r);
        }
        // The list goes between `r` and `c`. Each element is written through
        // `VoiceRoomPkOverUserBean.writeToParcel`.
        dest.writeTypedList(this.u);
        if (this.c == 0){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeLong(this.c);
        }
        dest.writeInt(this.s);
    }

    /**
     * Must read in exactly the order `writeToParcel` wrote. The byte before each long decides
     * whether a long follows, so misreading one flag would misalign every later read.
     */
    public VoiceRoomPkOverBean(Parcel in) {
        byte hasR = in.readByte();
        if (hasR == 0){
            this.r = 0;
        }else{
            this.r = in.readLong();
        }
        // Builds a new `ArrayList` from the typed entries, using the user bean's `CREATOR` for
        // each element.
        this.u = in.createTypedArrayList(VoiceRoomPkOverUserBean.CREATOR);
        byte hasC = in.readByte();
        if (hasC == 0){
            this.c = 0;
        }else{
            this.c = in.readLong();
        }
        this.s = in.readInt();
    }

    public static final Creator<VoiceRoomPkOverBean> CREATOR = new Creator<VoiceRoomPkOverBean>() {
        @Override
        public VoiceRoomPkOverBean createFromParcel(Parcel source) {
            return new VoiceRoomPkOverBean(source);
        }

        @Override
        public VoiceRoomPkOverBean[] newArray(int size) {
            return new VoiceRoomPkOverBean[size];
        }
    };
}
