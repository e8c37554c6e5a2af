/*
 * Parcelable daily check-in reward with an icon, a name, an int status and a title. It has no
 * setters, so values come only from a Parcel. The Parcel constructor and writeToParcel must keep
 * the same order (icon, name, status, title); otherwise fields are read back into the wrong slots.
 */
package cn.lannenia.peanut.bean.home.sign;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日签到奖励
 */
public class Rewards implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this, which delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Rewards> CREATOR = new Parcelable.Creator<Rewards>() {
        public Rewards createFromParcel(Parcel parcel) {
            return new Rewards(parcel);
        }

        public Rewards[] newArray(int i) {
            return new Rewards[i];
        }
    };
    private String icon; // 奖励图标
    private String name; // 名称
    private int status; // 状态
    private String title; // 标题

    public Rewards(Parcel parcel) {
        this.icon = parcel.readString();
        this.name = parcel.readString();
        this.status = parcel.readInt();
        this.title = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.icon);
        parcel.writeString(this.name);
        parcel.writeInt(this.status);
        parcel.writeString(this.title);
    }
}
