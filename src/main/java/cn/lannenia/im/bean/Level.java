/*
 * A level entry that travels either as a Parcel or through Java serialization. The parcel holds
 * the int level first and then the three strings in field order.
 */
package cn.lannenia.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 等级（财富等级、人气等级）：等级值、特权图标、点击跳转地址、收钻背景框
 */
public class Level implements Parcelable, Serializable {
    public int level;
    public String privilege_icon = "";
    public String jump_url = "";
    public String income_bg_icon = "";//收钻背景框

    public Level() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side alone shifts
     * every later field. A string written as null comes back null; the "" defaults apply only to
     * new Level().
     */
    protected Level(Parcel in) {
        level = in.readInt();
        privilege_icon = in.readString();
        jump_url = in.readString();
        income_bg_icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(privilege_icon);
        dest.writeString(jump_url);
        dest.writeString(income_bg_icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };
}
