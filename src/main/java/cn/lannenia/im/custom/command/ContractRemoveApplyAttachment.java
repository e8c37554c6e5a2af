/*
 * Contract removal request message with avatars, a gift name, an id and a private text m that is
 * also its summary. writeToParcel and the Parcel constructor must keep the same order, rid,
 * gift_name, avatars, m, because a Parcel is read back by position; CREATOR builds instances
 * through that constructor.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

/**
 * 解除契约申请消息
 */
public class ContractRemoveApplyAttachment implements IAttachmentBean, Parcelable {

    public List<String> avatars;

    public String gift_name;

    public long rid;

    private String m;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getMsgType() {
        return "CONTRACT_REMOVE_APPLY";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return m;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rid);
        dest.writeString(this.gift_name);
        // writeStringList records null as a null marker and createStringArrayList returns null for
        // it, so a null avatars list survives the round trip; a non-null list comes back as a new
        // ArrayList.
        dest.writeStringList(this.avatars);
        dest.writeString(this.m);
    }

    public ContractRemoveApplyAttachment() {
    }

    public ContractRemoveApplyAttachment(Parcel in) {
        this.rid = in.readLong();
        this.gift_name = in.readString();
        this.avatars = in.createStringArrayList();
        this.m = in.readString();
    }

    public static final Parcelable.Creator<ContractRemoveApplyAttachment> CREATOR = new Parcelable.Creator<ContractRemoveApplyAttachment>() {
        @Override
        public ContractRemoveApplyAttachment createFromParcel(Parcel source) {
            return new ContractRemoveApplyAttachment(source);
        }

        @Override
        public ContractRemoveApplyAttachment[] newArray(int size) {
            return new ContractRemoveApplyAttachment[size];
        }
    };

}
