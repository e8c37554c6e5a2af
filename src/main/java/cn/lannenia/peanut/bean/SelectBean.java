/*
 * Parcelable tree node holding a key, a value and child nodes of the same type, parceled
 * recursively.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectBean implements Parcelable {

    public String key;
    public String value;
    public List<SelectBean> sub;

    public SelectBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        // Rebuilds the children through this class's own CREATOR, so each child is read by this
        // constructor in turn. A null list written by writeTypedList reads back as null.
        this.sub = in.createTypedArrayList(CREATOR);
    }

    public List<SelectBean> getSubList() {
        return sub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(value);
        parcel.writeTypedList(sub);
    }

    public static final Creator<SelectBean> CREATOR = new Creator<SelectBean>() {
        @Override
        public SelectBean createFromParcel(Parcel in) {
            return new SelectBean(in);
        }

        @Override
        public SelectBean[] newArray(int size) {
            return new SelectBean[size];
        }
    };
}
