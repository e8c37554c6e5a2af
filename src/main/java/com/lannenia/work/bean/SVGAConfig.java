/*
 * Describes one replaceable slot in an SVGA animation and can be passed between Android
 * components. `key` names the slot, `type` says whether it takes a picture or text, and `content`
 * says whether the sender's or the targeter's data fills it.
 */
package com.lannenia.work.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SVGAConfig implements Parcelable, Serializable {

    /**
     * Values for `type`. `SVGAView` draws an avatar for `KEY_PIC` and a nickname for `KEY_TXT`,
     * and skips any other value.
     */
    public static final int KEY_PIC = 0;
    public static final int KEY_TXT = 1;

    /**
     * Values for `content`. They choose which user on the dialog bean supplies the picture or
     * text.
     */
    public static final int CONTENT_SENDER = 0;
    public static final int CONTENT_TARGETER = 1;

    public String key;
    public int type;
    public int content;

    public SVGAConfig() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeInt(type);
        parcel.writeInt(content);
    }

    /**
     * Reads `key`, `type` and `content` in the same order `writeToParcel` writes them. Changing
     * the order on one side only would shift every field that follows.
     */
    public void readFromParcel(Parcel parcel) {
        key = parcel.readString();
        type = parcel.readInt();
        content = parcel.readInt();
    }

    public static final Creator<SVGAConfig> CREATOR = new Creator<SVGAConfig>() {
        @Override
        public SVGAConfig createFromParcel(Parcel source) {
            return new SVGAConfig(source);
        }

        @Override
        public SVGAConfig[] newArray(int size) {
            return new SVGAConfig[size];
        }
    };

    public SVGAConfig(Parcel parcel) {
        key = parcel.readString();
        type = parcel.readInt();
        content = parcel.readInt();
    }
}
