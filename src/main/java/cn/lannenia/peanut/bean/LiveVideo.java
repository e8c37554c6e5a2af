/*
 * Describes a video with cover and video URLs, an id, a height, a width and a length in seconds,
 * and moves it across a Parcel through CREATOR.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveVideo implements Parcelable {
    /**
     * cover and video start as "" and the size and time fields start as 0, so a bean built with
     * the no-argument constructor has no null strings until they are reassigned.
     */
    public String cover = "";
    public String video = "";
    public long id;
    public int height = 0;//高
    public int width = 0;//宽
    public int time = 0;//视频时间长（秒）

    public LiveVideo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same six values in this order: cover, video, id,
        // height, width, time.
        dest.writeString(this.cover);
        dest.writeString(this.video);
        dest.writeLong(this.id);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.time);
    }

    public LiveVideo(Parcel in) {
        this.cover = in.readString();
        this.video = in.readString();
        this.id = in.readLong();
        this.height = in.readInt();
        this.width = in.readInt();
        this.time = in.readInt();
    }

    public static final Parcelable.Creator<LiveVideo> CREATOR = new Parcelable.Creator<LiveVideo>() {
        @Override
        public LiveVideo createFromParcel(Parcel source) {
            return new LiveVideo(source);
        }

        @Override
        public LiveVideo[] newArray(int size) {
            return new LiveVideo[size];
        }
    };

}
