package cn.lannenia.peanut.bean.sing;

import android.os.Parcel;

import cn.lannenia.peanut.bean.BasePageBean;

/**
 * One page of the room's song picks. auth is 1 when the viewer may operate the picks (start,
 * delete, switch the sing mode).
 */
public class PickBasePageBean extends BasePageBean<SingPickBean> {
    public int auth;

    public PickBasePageBean(Parcel in) {
        super(in);
        auth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(auth);
    }

    public static final Creator<PickBasePageBean> CREATOR = new Creator<PickBasePageBean>() {
        @Override
        public PickBasePageBean createFromParcel(Parcel in) {
            return new PickBasePageBean(in);
        }

        @Override
        public PickBasePageBean[] newArray(int size) {
            return new PickBasePageBean[size];
        }
    };
}
