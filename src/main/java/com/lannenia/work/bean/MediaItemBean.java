/*
 * A media entry holding an image URL, a video URL and a type string. It is parcelled as those
 * three strings in order, and isPhoto and isVideo compare type against the two constants.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemBean implements Parcelable {

    /**
     * These are public and not final. isPhoto and isVideo call equals on them, so a null type
     * gives false for both checks.
     */
    public static String RESOURCE_TYPE_PICTURE = "PICTURE";
    public static String RESOURCE_TYPE_VIDEO = "VIDEO";

    public String imageUrl = "";
    public String videoUrl = "";
    /**
     * The no-argument constructor keeps these defaults. The Parcel and three-argument constructors
     * overwrite all three fields, possibly with null.
     */
    public String type = RESOURCE_TYPE_PICTURE;

    /**
     * Reads the fields in the order writeToParcel writes them: imageUrl, videoUrl, then type.
     */
    public MediaItemBean(Parcel in) {
        imageUrl = in.readString();
        videoUrl = in.readString();
        type = in.readString();
    }

    public static final Creator<MediaItemBean> CREATOR = new Creator<MediaItemBean>() {
        @Override
        public MediaItemBean createFromParcel(Parcel in) {
            return new MediaItemBean(in);
        }

        @Override
        public MediaItemBean[] newArray(int size) {
            return new MediaItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(type);
    }

    public MediaItemBean(String imageUrl, String videoUrl, String type) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.type = type;
    }

    public MediaItemBean() {
    }

    public boolean isPhoto() {
        return RESOURCE_TYPE_PICTURE.equals(type);
    }

    public boolean isVideo() {
        return RESOURCE_TYPE_VIDEO.equals(type);
    }
}
