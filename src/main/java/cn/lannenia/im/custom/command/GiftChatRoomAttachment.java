/*
 * Carries a chat-room gift event as public fields and exposes them through the
 * VoiceRoomGiftAttachment getters, with type code 29 and message type CHAT_ROOM_TIP. It holds one
 * target user and has no sender, draw-gift data or many-times info, so those three getters return
 * null.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.im.bean.keep.SendUserInfo;

import app.util.AppUtils;

/**
 * 新版礼物消息
 * @see cn.lannenia.im.custom.command.GiftAppendContent
 * @see cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
 */
@Keep
public class GiftChatRoomAttachment extends ChatRoomBaseAttachment implements VoiceRoomGiftAttachment{

    public GiftBean gift;

    public boolean series_stop;

    public String series_send_id = "";

    public int series_send_num;

    public long series_count_down_seconds;

    public IMUserInfo target_user;

    public boolean is_c_w = false;

    @Override
    public SendUserInfo getSender() {
        return null;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        // Builds a new one-element list on every call; when target_user is null the list holds a
        // single null entry rather than being empty.
        return new ArrayList<IMUserInfo>() {{
            add(target_user);
        }};
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }

    @Override
    public DrawGiftInfo getDrawGiftInfo() {
        return null;
    }

    @Override
    public boolean getSeriesStop() {
        return series_stop;
    }

    @Override
    public String getSeriesSendId() {
        // Maps a null series_send_id to an empty string so callers never receive null from this
        // getter.
        return series_send_id == null ? "" : series_send_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_send_num;
    }

    @Override
    public long getSeriesCountDownSeconds() {
        return series_count_down_seconds;
    }

    @Override
    public SendGiftTimes getManyTimesInfo() {
        return null;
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
        // The description ignores isSender and is the formatted gift string resource in both
        // cases.
        return AppUtils.getFormattedString(R.string.gift);
    }
}
