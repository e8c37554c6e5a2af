/*
 * Parcelable holder of five ints: a pair of condition bounds, a max/min pair and a preset value.
 * Nothing here enforces min <= preset <= max. Writing and reading both go through the same five
 * ints in one fixed order.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NumericSelectBean implements Parcelable {
    /**
     * 搜索条件最大值
     */
    public int condition_max_preset;
    /**
     * 搜索条件最小值
     */
    public int condition_min_preset;

    public int max;
    public int min;

    /**
     * 默认选中值
     */
    public int preset;


    /**
     * Arguments are stored as given, in the declared order, so swapping max and min or the two
     * condition values is not detected.
     */
    public NumericSelectBean(int condition_max_preset, int condition_min_preset, int max, int min, int preset) {
        this.condition_max_preset = condition_max_preset;
        this.condition_min_preset = condition_min_preset;
        this.max = max;
        this.min = min;
        this.preset = preset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(condition_max_preset);
        parcel.writeInt(condition_min_preset);
        parcel.writeInt(max);
        parcel.writeInt(min);
        parcel.writeInt(preset);
    }

    /**
     * Reads the ints in exactly the order writeToParcel wrote them, so adding a field means
     * changing both places together.
     */
    public NumericSelectBean(Parcel in) {
        this.condition_max_preset = in.readInt();
        this.condition_min_preset = in.readInt();
        this.max = in.readInt();
        this.min = in.readInt();
        this.preset = in.readInt();
    }

    public static final Creator<NumericSelectBean> CREATOR = new Creator<NumericSelectBean>() {
        @Override
        public NumericSelectBean createFromParcel(Parcel in) {
            return new NumericSelectBean(in);
        }

        @Override
        public NumericSelectBean[] newArray(int size) {
            return new NumericSelectBean[size];
        }
    };
}
