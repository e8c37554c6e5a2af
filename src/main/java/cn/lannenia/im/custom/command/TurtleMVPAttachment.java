/*
 * Carries a voice-room message payload of avatar, nick_name, uid, reward and desc, reporting type
 * code 66, message type VOICE_ROOM_TURTLE_MVP_MSG and an empty description. As a Parcelable,
 * writeToParcel and the Parcel constructor handle the five fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.IAttachmentBean;

public class TurtleMVPAttachment implements IAttachmentBean, Parcelable {
    /**
     * The String fields default to empty, but the Parcel constructor replaces them with whatever
     * was written, including null.
     */
    public String avatar = "";
    public String nick_name = "";
    public long uid;
    public String reward = "";
    public String desc = "";

    public TurtleMVPAttachment() {
    }

    @Override
    public int getType() {
        return 66;
    }


    @Override
    public String getMsgType() {
        return "VOICE_ROOM_TURTLE_MVP_MSG";
    }


    @Override
    public CharSequence getDesc(boolean isMe) {
        return "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor, because swapping two
        // writes would shift every later field.
        dest.writeString(this.avatar);
        dest.writeString(this.nick_name);
        dest.writeLong(this.uid);
        dest.writeString(this.reward);
        dest.writeString(this.desc);
    }

    public TurtleMVPAttachment(Parcel in) {
        this.avatar = in.readString();
        this.nick_name = in.readString();
        this.uid = in.readLong();
        this.reward = in.readString();
        this.desc = in.readString();
    }

    public static final Creator<TurtleMVPAttachment> CREATOR = new Creator<TurtleMVPAttachment>() {
        @Override
        public TurtleMVPAttachment createFromParcel(Parcel source) {
            return new TurtleMVPAttachment(source);
        }

        @Override
        public TurtleMVPAttachment[] newArray(int size) {
            return new TurtleMVPAttachment[size];
        }
    };
}
