/*
 * Holds a GiftBean for a chat tip and takes part in Android's Parcelable machinery: CREATOR builds
 * instances through the Parcel constructor and sizes arrays for newArray.
 */
package cn.lannenia.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannenia.work.bean.GiftBean;

public class ChatTipInfo implements Parcelable {

    public GiftBean gift;


    public static final Creator<ChatTipInfo> CREATOR = new Creator<ChatTipInfo>() {
        @Override
        public ChatTipInfo createFromParcel(Parcel in) {
            return new ChatTipInfo(in);
        }

        @Override
        public ChatTipInfo[] newArray(int size) {
            return new ChatTipInfo[size];
        }
    };

    public ChatTipInfo(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
