/*
 * Parcelable holder of a packet record made of nullable boxed Long fields and strings. A no-arg
 * constructor starts every field null, setters fill it, and writeToParcel and the Parcel
 * constructor carry it across a Parcel. Each Long travels as a presence byte, 0 for null and 1 for
 * a value, followed by the long only when present, so null survives the round trip. The Parcel
 * order differs from the field declaration order and must stay identical in both methods.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPacketInfoBean implements Parcelable {
    /**
     * Time and id fields are boxed so that an absent value stays null instead of becoming zero.
     */
    private Long end_time;
    private Long id;
    private String avatar;
    private String nick_name;
    private Long start_time;
    private String t;

    private String type;

    private Long uid;

    /**
     * 倒计时
     */
    private Long countdown;

    public RedPacketInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCountdown() {
        return countdown;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public Long getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public Long getStart_time() {
        return start_time;
    }

    public String getT() {
        return t;
    }

    public String getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Write order is end_time, id, start_time, avatar, nick_name, t, type, uid, countdown, and the
     * constructor below reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For end_time = 1500 this writes byte 1 and then long 1500; for null it writes only byte
        // 0, so the reader must check the byte before reading a long.
        if (this.end_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.end_time);
        }
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.start_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.start_time);
        }
        // Strings go through writeString, which accepts null and reads back as null, so they need
        // no presence byte.
        dest.writeString(this.avatar);
        dest.writeString(this.nick_name);
        dest.writeString(this.t);
        dest.writeString(this.type);
        if (this.uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.uid);
        }
        if (this.countdown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.countdown);
        }
    }

    public RedPacketInfoBean(Parcel in) {
        // A zero byte means the writer skipped the long; reading a long anyway would shift every
        // later field out of place.
        if (in.readByte() == 0) {
            this.end_time = null;
        } else {
            this.end_time = in.readLong();
        }
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.start_time = null;
        } else {
            this.start_time = in.readLong();
        }
        this.avatar = in.readString();
        this.nick_name = in.readString();
        this.t = in.readString();
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.uid = null;
        } else {
            this.uid = in.readLong();
        }
        if (in.readByte() == 0) {
            this.countdown = null;
        } else {
            this.countdown = in.readLong();
        }
    }

    /**
     * Creator the Parcel framework uses to rebuild single instances and typed arrays of this
     * class.
     */
    public static final Creator<RedPacketInfoBean> CREATOR = new Creator<RedPacketInfoBean>() {
        @Override
        public RedPacketInfoBean createFromParcel(Parcel source) {
            return new RedPacketInfoBean(source);
        }

        @Override
        public RedPacketInfoBean[] newArray(int size) {
            return new RedPacketInfoBean[size];
        }
    };
}
