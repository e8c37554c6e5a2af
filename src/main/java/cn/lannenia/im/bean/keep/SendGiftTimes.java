/*
 * Parcelable holder of a nullable gift combo count.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 连送礼物次数
 */
public class SendGiftTimes implements Parcelable {
    public Integer i;//连送次数

    public SendGiftTimes() {
    }

    protected SendGiftTimes(Parcel in) {
        // writeValue stores a type tag with the value, so readValue gives back null for null and
        // an Integer such as 3 as 3.
        i = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<SendGiftTimes> CREATOR = new Creator<SendGiftTimes>() {
        @Override
        public SendGiftTimes createFromParcel(Parcel in) {
            return new SendGiftTimes(in);
        }

        @Override
        public SendGiftTimes[] newArray(int size) {
            return new SendGiftTimes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the single value that the parcel constructor reads.
        dest.writeValue(i);
    }
}
