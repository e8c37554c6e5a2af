/*
 * Holds a chat-room gift message with its sender, target list, series state, contract and
 * draw-gift data, and moves it across Parcel boundaries. The Parcel constructor and writeToParcel
 * must keep the same field order, since each read consumes exactly what the matching write
 * produced. The series fields are boxed and may be null; their getters turn null into 0, false or
 * an empty string. getDrawGiftInfo assembles a DrawGiftInfo from infos and ratio only when infos
 * is non-empty.
 */
package cn.lannenia.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.lannenia.im.bean.keep.GiftContractBean;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.bean.keep.SendUserInfo;
import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

import base.BaseDialogFragment;

import app.util.GzipUtil;

public class GiftChatRoomClientAttachment extends GiftAppendContent implements VoiceRoomGiftAttachment,IAttachmentBean, Parcelable {

    /**
     * 礼物信息
     */
    public GiftBean gift;

    /**
     * 礼物接受者信息
     */
    public List<IMUserInfo> target_user;

    /**
     * 礼物发送者信息
     */
    public SendUserInfo send_user;

    /**
     * 礼物连送唯一id
     */
    private String series_id;
    /**
     * 礼物连送数量
     */
    private Integer series_num;
    /**
     * 礼物连送倒计时秒数
     */
    private Long series_seconds;
    /**
     * 是否停止礼物连送
     */
    private Boolean series_stop_status;

    public SendGiftTimes mt;

    public GiftContractBean contract;

    private String infos;

    private Float ratio;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read and corrupts the rebuilt object.
     */
    public GiftChatRoomClientAttachment(Parcel in) {
        gift = in.readParcelable(GiftBean.class.getClassLoader());
        target_user = in.createTypedArrayList(IMUserInfo.CREATOR);
        send_user = in.readParcelable(SendUserInfo.class.getClassLoader());
        series_id = in.readString();
        // A leading byte of 0 marks a null series_num; any other byte means an int follows.
        if (in.readByte() == 0) {
            series_num = null;
        } else {
            series_num = in.readInt();
        }
        if (in.readByte() == 0) {
            series_seconds = null;
        } else {
            series_seconds = in.readLong();
        }
        byte tmpSeries_stop_status = in.readByte();
        // Decodes the three-state flag written in writeToParcel: 0 gives null, 1 gives true, and 2
        // (or any other non-zero byte) gives false.
        series_stop_status = tmpSeries_stop_status == 0 ? null : tmpSeries_stop_status == 1;
        mt = in.readParcelable(SendGiftTimes.class.getClassLoader());
        contract = in.readParcelable(GiftContractBean.class.getClassLoader());
        infos = in.readString();
        // readValue pairs with writeValue, so a null ratio survives the round trip as null.
        ratio = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<GiftChatRoomClientAttachment> CREATOR = new Creator<GiftChatRoomClientAttachment>() {
        @Override
        public GiftChatRoomClientAttachment createFromParcel(Parcel in) {
            return new GiftChatRoomClientAttachment(in);
        }

        @Override
        public GiftChatRoomClientAttachment[] newArray(int size) {
            return new GiftChatRoomClientAttachment[size];
        }
    };

    @Override
    public SendUserInfo getSender() {
        return send_user;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        return target_user;
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }

    @Override
    public DrawGiftInfo getDrawGiftInfo() {
        // A null or empty infos yields null, whatever ratio holds.
        if (TextUtils.isEmpty(infos)) return null;
        DrawGiftInfo drawGiftInfo = new DrawGiftInfo();
        drawGiftInfo.infos = infos;
        // ratio may still be null here, because it is only set through setGraffitiRatio or the
        // Parcel constructor.
        drawGiftInfo.ratio = ratio;
        return drawGiftInfo;
    }

    @Override
    public boolean getSeriesStop() {
        // Treats a null status as not stopped.
        return series_stop_status != null && series_stop_status;
    }

    @Override
    public String getSeriesSendId() {
        return GzipUtil.isNullOrEmpty(series_id) ? "" : series_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_num == null ? 0 : series_num;
    }

    @Override
    public long getSeriesCountDownSeconds() {
         return series_seconds == null ? 0 : series_seconds;
    }

    @Override
    public SendGiftTimes getManyTimesInfo() {
        return mt;
    }

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TIP";
    }

    @Override
    public String getDesc(boolean isSender) {
        // Returns an empty description regardless of isSender.
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setContract (GiftContractBean contract){
        this.contract = contract;
    }

    public GiftContractBean getContract (){
        return contract;
    }
    public void setGraffitiInfos (String info) { infos = info; }

    /**
     * The float argument is boxed into the Float field, so after this call ratio is non-null.
     */
    public void setGraffitiRatio (float ratio) { this.ratio = ratio; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gift, flags);
        // writeTypedList pairs with createTypedArrayList(IMUserInfo.CREATOR) in the constructor.
        dest.writeTypedList(target_user);
        dest.writeParcelable(send_user, flags);
        dest.writeString(series_id);
        if (series_num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(series_num);
        }
        if (series_seconds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(series_seconds);
        }
        // Encodes the nullable Boolean in one byte: null as 0, true as 1, false as 2; for example
        // false writes 2, which the constructor reads back as false because 2 is not 1.
        dest.writeByte((byte) (series_stop_status == null ? 0 : series_stop_status ? 1 : 2));
        dest.writeParcelable(mt, flags);
        dest.writeParcelable(contract, flags);
        dest.writeString(infos);
        dest.writeValue(ratio);
    }
}
