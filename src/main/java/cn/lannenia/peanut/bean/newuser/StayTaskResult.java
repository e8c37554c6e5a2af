/*
 * Parcelable stay-task result with a reward amount, a stay_time list, a time and a reward_icon.
 * The Parcel constructor and readFromParcel both read the fields in the order writeToParcel writes
 * them. remaining_time is not parcelled.
 */
package cn.lannenia.peanut.bean.newuser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导任务触发数据
 */
public class StayTaskResult implements Parcelable {

    public int reward;
    public List<Long> stay_time;
    public long time;
    public String reward_icon;

    /**
     * Not written to or read from a Parcel, so it is 0 after unparcelling.
     */
    public long remaining_time;

    public StayTaskResult() {
    }

    public StayTaskResult(Parcel parcel) {
        this.reward = parcel.readInt();
        // readList appends into the list it is given, so a fresh list must exist before the call.
        this.stay_time = new ArrayList<>();
        parcel.readList(this.stay_time, Long.class.getClassLoader());
        this.time = parcel.readLong();
        this.reward_icon = parcel.readString();
    }

    public static final Creator<StayTaskResult> CREATOR = new Creator<StayTaskResult>() {
        @Override
        public StayTaskResult createFromParcel(Parcel parcel) {
            return new StayTaskResult(parcel);
        }

        @Override
        public StayTaskResult[] newArray(int i) {
            return new StayTaskResult[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in place and swaps in a new stay_time list rather than
     * appending to the old one.
     */
    public void readFromParcel(Parcel parcel) {
        reward = parcel.readInt();
        stay_time = new ArrayList<>();
        parcel.readList(stay_time, Long.class.getClassLoader());
        time = parcel.readLong();
        reward_icon = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reward);
        dest.writeList(stay_time);
        dest.writeLong(time);
        dest.writeString(reward_icon);
    }
}
