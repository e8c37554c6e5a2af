/*
 * Holds a noble rank and exposes its level, name, privileges and icon through INobleInfo;
 * level_icon has its own getter and setter outside that interface. writeToParcel and the Parcel
 * constructor carry the five private fields in a fixed order through CREATOR.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.bean.INobleInfo;

import java.util.List;

public class NobleInfo implements Parcelable, INobleInfo {
    /**
     * noble_level and noble_level_name start as "", so their INobleInfo getters return "" rather
     * than null until a value is set or read from a Parcel.
     */
    private String noble_level = "";//爵位等级
    private String noble_level_name = "";//爵位名称
    private List<String> noble_privileges;//特权list
    private String icon;//爵位icon
    private String level_icon;//等级icon
    public boolean experience;//是否是体验爵位
    public String jump_url;//跳转页

    @Override
    public String getNobleLevel() {
        return noble_level;
    }

    @Override
    public String getNobleLevelName() {
        return noble_level_name;
    }

    @Override
    public List<String> getNoblePrivilege() {
        return noble_privileges;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is noble_level, noble_level_name, noble_privileges, icon, level_icon, and the
        // constructor reads in the same order; the public fields experience and jump_url are not
        // among them.
        dest.writeString(this.noble_level);
        dest.writeString(this.noble_level_name);
        dest.writeStringList(this.noble_privileges);
        dest.writeString(this.icon);
        dest.writeString(this.level_icon);
    }

    public NobleInfo() {
    }

    public NobleInfo(Parcel in) {
        this.noble_level = in.readString();
        this.noble_level_name = in.readString();
        this.noble_privileges = in.createStringArrayList();
        this.icon = in.readString();
        this.level_icon = in.readString();
    }

    public static final Parcelable.Creator<NobleInfo> CREATOR = new Parcelable.Creator<NobleInfo>() {
        @Override
        public NobleInfo createFromParcel(Parcel source) {
            return new NobleInfo(source);
        }

        @Override
        public NobleInfo[] newArray(int size) {
            return new NobleInfo[size];
        }
    };

    public String getLevel_icon() {
        return this.level_icon;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }


}
