/*
 * Describes one tab entry: nine string fields that default to empty, plus an int red_dot that
 * defaults to 0. It is Parcelable, so writeToParcel and the Parcel constructor must handle the
 * same ten fields in the same order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTabItem implements Parcelable {
    public String desc = "";
    public String desc_rgb = "";
    public String icon = "";
    public String title = "";
    public String title_rgb = "";
    public String type = "";
    public String url = "";
    public String ad_icon = "";
    public int red_dot = 0;
    public String tag = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.desc_rgb);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.title_rgb);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.ad_icon);
        // red_dot is the only int, written with writeInt between ad_icon and tag; the constructor
        // must call readInt at exactly this position or every later read shifts.
        dest.writeInt(this.red_dot);
        dest.writeString(this.tag);
    }

    public UserTabItem() {
    }

    /**
     * Reads fields back in writeToParcel's order; any string written as null is restored as null
     * rather than the empty default.
     */
    public UserTabItem(Parcel in) {
        this.desc = in.readString();
        this.desc_rgb = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.title_rgb = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.ad_icon = in.readString();
        this.red_dot = in.readInt();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<UserTabItem> CREATOR = new Parcelable.Creator<UserTabItem>() {
        @Override
        public UserTabItem createFromParcel(Parcel source) {
            return new UserTabItem(source);
        }

        @Override
        public UserTabItem[] newArray(int size) {
            return new UserTabItem[size];
        }
    };
}
