/*
 * Carries two display strings for a chat tip and moves them through a Parcel, with value-based
 * equality so equal instances match in hash-based collections.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DunInfo implements android.os.Parcelable {
    public String text_normal = "";//文本内容（灰色tip）
    public String image_normal = "";//取消内容

    public DunInfo(){

    }

    /**
     * The fields are read in the same order writeToParcel writes them, text_normal first, and both
     * methods must change together.
     */
    public DunInfo(Parcel in) {
        text_normal = in.readString();
        image_normal = in.readString();
    }

    public static final Creator<DunInfo> CREATOR = new Creator<DunInfo>() {
        @Override
        public DunInfo createFromParcel(Parcel in) {
            return new DunInfo(in);
        }

        @Override
        public DunInfo[] newArray(int size) {
            return new DunInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text_normal);
        dest.writeString(image_normal);
    }

    /**
     * Equality compares both strings, and hashCode hashes the same two fields, which keeps the
     * equals and hashCode contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DunInfo dunInfo = (DunInfo) o;
        return text_normal.equals(dunInfo.text_normal) &&
                image_normal.equals(dunInfo.image_normal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text_normal, image_normal);
    }
}
