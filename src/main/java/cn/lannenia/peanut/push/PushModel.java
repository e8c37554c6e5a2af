/*
 * Carries six strings and one int across process or component boundaries as a Parcelable. The
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package cn.lannenia.peanut.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PushModel implements Parcelable {
    public String e;
    public String t;
    public String d;
    public String i;
    public String s;
    public String u;
    public int a;

    /**
     * Reads must stay in the same order and types as writeToParcel; reordering either side shifts
     * every field after the change.
     */
    public PushModel(Parcel in) {
        e = in.readString();
        t = in.readString();
        d = in.readString();
        i = in.readString();
        s = in.readString();
        u = in.readString();
        a = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(e);
        dest.writeString(t);
        dest.writeString(d);
        dest.writeString(i);
        dest.writeString(s);
        dest.writeString(u);
        dest.writeInt(a);
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}
