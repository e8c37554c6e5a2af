/*
 * Holds a pet level-up message with content, image list, animation names, a minimum version code,
 * a link and unlock content, and can be written to and rebuilt from a Parcel. The Parcel
 * constructor, readFromParcel and writeToParcel all walk the same eight fields in the same order,
 * so adding or moving a field means changing all three together. The no-argument constructor
 * leaves every field null or 0.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

public class PetLevelUpMsgAttachment implements IAttachmentBean, Parcelable {
    public String content;

    public List<String> images;

    public String light_ani;

    public int min_ver_code;

    public String scheme_url;

    public String text_ani;

    public String unlock_content;

    public String unlock_image;

    @Override
    public int getType() {
        return 95;
    }

    @Override
    public String getDesc(boolean isSender) {
        return "PetLevelUpMsgAttachment";
    }

    @Override
    public String getMsgType() {
        return "LEVELUP_PET";
    }

    public PetLevelUpMsgAttachment() {

    }


    public static final Creator<PetLevelUpMsgAttachment> CREATOR = new Creator<PetLevelUpMsgAttachment>() {
        @Override
        public PetLevelUpMsgAttachment createFromParcel(Parcel in) {
            return new PetLevelUpMsgAttachment(in);
        }

        @Override
        public PetLevelUpMsgAttachment[] newArray(int size) {
            return new PetLevelUpMsgAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing instance in place from the Parcel, reading the same sequence as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        content = source.readString();
        // createStringArrayList pairs with writeStringList; a null list written out reads back as
        // null.
        images = source.createStringArrayList();
        light_ani = source.readString();
        // min_ver_code is the only primitive in the sequence, read with readInt between two
        // strings.
        min_ver_code = source.readInt();
        scheme_url = source.readString();
        text_ani = source.readString();
        unlock_content = source.readString();
        unlock_image = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeStringList(images);
        dest.writeString(light_ani);
        dest.writeInt(min_ver_code);
        dest.writeString(scheme_url);
        dest.writeString(text_ani);
        dest.writeString(unlock_content);
        dest.writeString(unlock_image);
    }

    public PetLevelUpMsgAttachment(Parcel in) {
        content = in.readString();
        images = in.createStringArrayList();
        light_ani = in.readString();
        min_ver_code = in.readInt();
        scheme_url = in.readString();
        text_ani = in.readString();
        unlock_content = in.readString();
        unlock_image = in.readString();
    }
}
