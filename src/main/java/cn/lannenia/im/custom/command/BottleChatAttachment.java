/*
 * Carries a bottle chat message's text, voice link, voice duration, checksum and size, and lets it
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same six fields in the same order, because a Parcel is read back by position; CREATOR
 * builds new instances through that constructor. isPlay and playNumber are not written, so a copy
 * rebuilt from a parcel starts with false and 0.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 漂流瓶对话语音消息
 */
public class BottleChatAttachment implements IAttachmentBean, Parcelable {

    public int bottle_id;
    public String text = "";
    public String voice_url = "";
    public int voice_duration;
    public String content_md5 = "";
    public boolean isPlay = false;
    public int playNumber = 0;
    public int content_size;

    @Override
    public int getType() {
        return 67;
    }

    @Override
    public String getMsgType() {
        return "BOTTLE_CHAT_MSG";
    }

    @Override
    public CharSequence getDesc(boolean slient) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is bottle_id, text, voice_url, voice_duration, content_md5, content_size; a
        // new field has to be added at the matching position in the Parcel constructor below.
        dest.writeInt(this.bottle_id);
        dest.writeString(this.text);
        dest.writeString(this.voice_url);
        dest.writeInt(this.voice_duration);
        dest.writeString(this.content_md5);
        dest.writeInt(this.content_size);
    }

    public BottleChatAttachment() {
    }

    public BottleChatAttachment(Parcel in) {
        this.bottle_id = in.readInt();
        this.text = in.readString();
        this.voice_url = in.readString();
        this.voice_duration = in.readInt();
        this.content_md5 = in.readString();
        this.content_size = in.readInt();
    }

    public static final Parcelable.Creator<BottleChatAttachment> CREATOR = new Parcelable.Creator<BottleChatAttachment>() {
        @Override
        public BottleChatAttachment createFromParcel(Parcel source) {
            return new BottleChatAttachment(source);
        }

        @Override
        public BottleChatAttachment[] newArray(int size) {
            return new BottleChatAttachment[size];
        }
    };
}
