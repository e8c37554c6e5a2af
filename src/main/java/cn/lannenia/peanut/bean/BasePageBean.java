/*
 * Wraps one page of a paged result together with paging counters and extra PK-related settings,
 * and can cross a Parcel through CREATOR. writeToParcel and the Parcel constructor cover the
 * counters, has_next, update_num, timestamp, modes, both settings, desc and select_id, in the same
 * order on both sides.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasePageBean<T> implements Parcelable {
    public int page_size;
    public int page_index;
    public int total_page;
    public int total;
    public boolean has_next;

    public List<T> content;

    public List<String> modes;
    public PKSettingBean setting;
    public PKSettingBean disco_setting;
    public int update_num;
    public String desc;//PK描述
    public String select_id;//数据查询记录ID
    public Long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public BasePageBean(Parcel in) {
        // page_index is read before page_size, unlike the declaration order, because writeToParcel
        // writes them that way; the two orders must stay identical.
        page_index = in.readInt();
        page_size = in.readInt();
        total_page = in.readInt();
        total = in.readInt();
        has_next = in.readByte() != 0;
        update_num = in.readInt();
        // timestamp is nullable, so it travels as a marker byte followed by the long only when
        // present: timestamp 1700 writes 1 then 1700, while null writes just 0.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        modes = in.createStringArrayList();
        // Nested settings are read with PKSettingBean's class loader so the Parcel can rebuild
        // that type; a setting written as null reads back as null.
        setting = in.readParcelable(PKSettingBean.class.getClassLoader());
        disco_setting = in.readParcelable(PKSettingBean.class.getClassLoader());
        desc = in.readString();
        select_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page_index);
        dest.writeInt(page_size);
        dest.writeInt(total_page);
        dest.writeInt(total);
        // has_next is sent as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (has_next ? 1 : 0));
        dest.writeInt(update_num);
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeStringList(modes);
        dest.writeParcelable(setting, flags);
        dest.writeParcelable(disco_setting, flags);
        dest.writeString(desc);
        dest.writeString(select_id);
    }

    public static final Creator<BasePageBean> CREATOR = new Creator<BasePageBean>() {
        @Override
        public BasePageBean createFromParcel(Parcel in) {
            return new BasePageBean(in);
        }

        @Override
        public BasePageBean[] newArray(int size) {
            return new BasePageBean[size];
        }
    };
}
