/*
 * Holds one world headline, its publisher and its display timing, and carries it across Android
 * parcels. The Parcel constructor reads all fourteen fields in the exact order writeToParcel
 * writes them. Adding or moving a field on one side only misaligns every later read. The string
 * fields and colorful_nick may be written as null and read back as null.
 */
package cn.lannenia.peanut.bean.world;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

/**
 * 世界头条：发布者、文案、花费钻石和展示时长
 */
public class WorldHeadLinesVoBean implements Parcelable {
    public long uid;
    /**
     * These empty defaults hold only for the no-argument constructor; a parcel read replaces them
     * with whatever was written, null included.
     */
    public String nick_name = "";//昵称
    public String avatar = "";//头像
    public String vip_type;
    public UserColorfulNickNameInfoBean colorful_nick;//彩色昵称
    public String head_lines_text = "";//头条内容
    public long diamonds;//花费钻石
    public long voice_room_id;//发布者所在房间
    public long version;
    public long buffer_time;//保护时长
    public long effective_time;//展示时长
    public long expired_buffer_time;//保护期结束（秒）
    public long expired_effective_time;//展示结束（秒）
    /**
     * Kept as a string, unlike the long diamonds field above.
     */
    public String user_diamonds;//发布者余下的钻石

    public WorldHeadLinesVoBean() {
    }

    protected WorldHeadLinesVoBean(Parcel in) {
        uid = in.readLong();
        nick_name = in.readString();
        avatar = in.readString();
        vip_type = in.readString();
        // The nested object's own class loader is passed so its CREATOR can be found; a null
        // written by writeParcelable reads back as null.
        colorful_nick = in.readParcelable(UserColorfulNickNameInfoBean.class.getClassLoader());
        head_lines_text = in.readString();
        diamonds = in.readLong();
        voice_room_id = in.readLong();
        version = in.readLong();
        buffer_time = in.readLong();
        effective_time = in.readLong();
        expired_buffer_time = in.readLong();
        expired_effective_time = in.readLong();
        user_diamonds = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(nick_name);
        dest.writeString(avatar);
        dest.writeString(vip_type);
        // writeParcelable accepts null, so colorful_nick needs no separate presence flag.
        dest.writeParcelable(colorful_nick, flags);
        dest.writeString(head_lines_text);
        dest.writeLong(diamonds);
        dest.writeLong(voice_room_id);
        dest.writeLong(version);
        dest.writeLong(buffer_time);
        dest.writeLong(effective_time);
        dest.writeLong(expired_buffer_time);
        dest.writeLong(expired_effective_time);
        dest.writeString(user_diamonds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorldHeadLinesVoBean> CREATOR = new Creator<WorldHeadLinesVoBean>() {
        @Override
        public WorldHeadLinesVoBean createFromParcel(Parcel in) {
            return new WorldHeadLinesVoBean(in);
        }

        @Override
        public WorldHeadLinesVoBean[] newArray(int size) {
            return new WorldHeadLinesVoBean[size];
        }
    };
}
