/*
 * Parcelable relation record made of a distance string, three flags and an int relation code. The
 * relation code defaults to -1 when the empty constructor is used.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 与本人亲密度
 */
public class RelationBean implements Parcelable {
    public String distance;//距离
    public boolean like;
    public boolean pick_up;
    public boolean can_chat;
    public int relation = -1;

    public RelationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes, 1 for true and 0 for false; the Parcel constructor
     * treats any non-zero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distance);
        dest.writeByte(this.like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pick_up ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_chat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.relation);
    }

    /**
     * Fields are read in write order: distance, like, pick_up, can_chat, relation. The -1 default
     * is overwritten by whatever int was written.
     */
    public RelationBean(Parcel in) {
        this.distance = in.readString();
        this.like = in.readByte() != 0;
        this.pick_up = in.readByte() != 0;
        this.can_chat = in.readByte() != 0;
        this.relation = in.readInt();
    }

    public static final Parcelable.Creator<RelationBean> CREATOR = new Creator<RelationBean>() {
        @Override
        public RelationBean createFromParcel(Parcel source) {
            return new RelationBean(source);
        }

        @Override
        public RelationBean[] newArray(int size) {
            return new RelationBean[size];
        }
    };
}
