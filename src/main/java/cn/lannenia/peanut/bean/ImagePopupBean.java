/*
 * Describes one image popup, with display limits and a link, and carries it across a Parcel
 * through CREATOR; the only declared constructor reads from a Parcel.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImagePopupBean implements Parcelable {
    public long id;
    public int cant_close;
    public int dex;
    public int show_count;//可显示次数
    public int todayShowCount;//应用内已显示次数
    public String key = "";
    public String title = "";
    public String link = "";
    public String content_model = "";
    /**
     * images may be null, and writeStringList and createStringArrayList carry a null list through
     * as null.
     */
    public List<String> images;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is id, cant_close, dex, show_count, key, title, link, images,
        // content_model, todayShowCount, which differs from the declaration order; the constructor
        // must read in exactly this order or values land in the wrong fields.
        dest.writeLong(this.id);
        dest.writeInt(this.cant_close);
        dest.writeInt(this.dex);
        dest.writeInt(this.show_count);
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeStringList(this.images);
        dest.writeString(this.content_model);
        dest.writeInt(this.todayShowCount);
    }

    public ImagePopupBean(Parcel in) {
        this.id = in.readLong();
        this.cant_close = in.readInt();
        this.dex = in.readInt();
        this.show_count = in.readInt();
        this.key = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.images = in.createStringArrayList();
        this.content_model = in.readString();
        this.todayShowCount = in.readInt();
    }

    public static final Parcelable.Creator<ImagePopupBean> CREATOR = new Parcelable.Creator<ImagePopupBean>() {
        @Override
        public ImagePopupBean createFromParcel(Parcel source) {
            return new ImagePopupBean(source);
        }

        @Override
        public ImagePopupBean[] newArray(int size) {
            return new ImagePopupBean[size];
        }
    };
}
