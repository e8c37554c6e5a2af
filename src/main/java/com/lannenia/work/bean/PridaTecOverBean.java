package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Parcel layout, in order: a presence byte and optional long for r, the typed user list, a
 * presence byte and optional long for c, then s. The Parcel constructor must read in exactly this
 * order.
 */
public class PridaTecOverBean implements Parcelable, Serializable {

    private List<PridaTecOverUserBean> u;
    private long c = 0;
    private long r = 0;
    private int s;



    public int getS() {
        return s;
    }

    public List<PridaTecOverUserBean> getU() {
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

    public void setU(List<PridaTecOverUserBean> u) {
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
        // A zero is written as a single 0 byte with no long, and the reader restores it as 0. Zero
        // and never-set therefore look the same after a round trip.
        if (this.r == 0){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeLong(this.r);
        }
        dest.writeTypedList(this.u);
        if (this.c == 0){
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeLong(this.c);
        }
        dest.writeInt(this.s);
    }

    public PridaTecOverBean(Parcel in) {
        byte hasR = in.readByte();
        if (hasR == 0){
            this.r = 0;
        }else{
            this.r = in.readLong();
        }
        // List elements use the user bean's own parcel layout. A null list written by
        // writeTypedList reads back as null, not as an empty list.
        this.u = in.createTypedArrayList(PridaTecOverUserBean.CREATOR);
        byte hasC = in.readByte();
        if (hasC == 0){
            this.c = 0;
        }else{
            this.c = in.readLong();
        }
        this.s = in.readInt();
    }

    public static final Creator<PridaTecOverBean> CREATOR = new Creator<PridaTecOverBean>() {
        @Override
        public PridaTecOverBean createFromParcel(Parcel source) {
            return new PridaTecOverBean(source);
        }

        @Override
        public PridaTecOverBean[] newArray(int size) {
            return new PridaTecOverBean[size];
        }
    };
}
