/*
 * Parcelable song pick record linking a picker and a singer. Identity rests on pick_id alone:
 * equals and hashCode ignore the other fields, so two picks with the same id count as equal in
 * sets and maps. The Parcel constructor and writeToParcel share one fixed field order.
 */
package cn.lannenia.peanut.bean.sing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lannenia.im.bean.keep.BaseUser;

public class SingPickBean implements Parcelable {

    public long pick_id;
    public BaseUser picker;
    public BaseUser singer;
    public int status;
    public String title;
    public String mode;

    public SingPickBean(Parcel in) {
        pick_id = in.readLong();
        // Picker and singer are nested Parcelables. They are read with BaseUser's class loader, in
        // the same order writeToParcel writes them.
        picker = in.readParcelable(BaseUser.class.getClassLoader());
        singer = in.readParcelable(BaseUser.class.getClassLoader());
        status = in.readInt();
        title = in.readString();
        mode = in.readString();
    }

    public static final Creator<SingPickBean> CREATOR = new Creator<SingPickBean>() {
        @Override
        public SingPickBean createFromParcel(Parcel in) {
            return new SingPickBean(in);
        }

        @Override
        public SingPickBean[] newArray(int size) {
            return new SingPickBean[size];
        }
    };

    /**
     * True only when mode is exactly HOST. A null mode yields false.
     */
    public boolean isCustom() {
        return TextUtils.equals(mode, "HOST");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pick_id);
        dest.writeParcelable(picker, flags);
        dest.writeParcelable(singer, flags);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(mode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingPickBean)) {
            return false;
        }
        return pick_id == ((SingPickBean) obj).pick_id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does. For example, id 1 hashes to 1.
        return (int) (pick_id ^ (pick_id >>> 32));
    }
}
