/*
 * Parcelable feed entry carrying a type string and either a trend item or a room. The item crosses
 * the Parcel as a JSON string and the room as a generic value, and both sides must keep the order
 * type, item, room.
 */
package cn.lannenia.peanut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonUtils;

/**
 * 朋友圈动态列表信息
 */
public class TrendListInfoBean implements Parcelable {
    public String type;
    /**
     * 动态信息类
     */
    public TrendDetailBean item;

    /**
     * 房间信息类
     */
    public VoiceRoomListBean room;

    public TrendListInfoBean(Parcel in) {
        this.type = in.readString();
        // TrendDetailBean is not Parcelable: it travels as its JSON.
        String itemJson = in.readString();
        // A null string marks an absent item and becomes null again instead of being parsed.
        this.item = itemJson == null ? null : JsonUtils.fromJson(itemJson, TrendDetailBean.class);
        // readValue needs a class loader that can find VoiceRoomListBean in order to rebuild the
        // room.
        this.room = (VoiceRoomListBean) in.readValue(VoiceRoomListBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TrendDetailBean getItem() {
        return item;
    }

    public VoiceRoomListBean getRoom() {
        return room;
    }

    public String getType() {
        return type;
    }

    public void setItem(TrendDetailBean item) {
        this.item = item;
    }

    public void setRoom(VoiceRoomListBean room) {
        this.room = room;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        // Writing null for a missing item keeps the string slot, so the reader's sequence stays
        // aligned.
        parcel.writeString(item == null ? null : JsonUtils.toJson(item));
        parcel.writeValue(room);
    }

    public static final Creator<TrendListInfoBean> CREATOR = new Creator<TrendListInfoBean>() {
        @Override
        public TrendListInfoBean createFromParcel(Parcel in) {
            return new TrendListInfoBean(in);
        }

        @Override
        public TrendListInfoBean[] newArray(int size) {
            return new TrendListInfoBean[size];
        }
    };
}
