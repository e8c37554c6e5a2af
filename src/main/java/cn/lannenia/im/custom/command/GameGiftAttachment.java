/*
 * Game gift message that also answers the voice-room gift interface, storing icon, name,
 * background, sender nickname, count and extra text. getGift builds a GiftBean from the count and
 * icon, sender, target, multi-send and draw info are all null, and the series values are empty, 0
 * or false.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.custom.IAttachmentBean;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

import cn.lannenia.im.bean.keep.SendUserInfo;

public class GameGiftAttachment extends GiftAppendContent implements VoiceRoomGiftAttachment, IAttachmentBean {
    public String extra_content;

    public String gift_icon;

    public String gift_name;

    public String android_bg_img;

    public String sender_nick_name;

    public int gift_num;

    @Override
    public int getType() {
        return 89;
    }

    @Override
    public String getMsgType() {
        return "DISCOS_GIFT_MSG";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return "";
    }

    @Override
    public GiftBean getGift() {
        // A new bean is built on every call, so changing the returned GiftBean leaves gift_num and
        // gift_icon here untouched; only the count and icon are copied into it.
        GiftBean giftBean = new GiftBean();
        giftBean.setGiftNum(gift_num);
        giftBean.setIcon(gift_icon);
        return giftBean;
    }

    @Override
    public SendUserInfo getSender() {
        return null;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        return null;
    }

    @Override
    public SendGiftTimes getManyTimesInfo() {
        return null;
    }

    @Override
    public String getSeriesSendId() {
        return "";
    }

    @Override
    public int getSeriesSendNum() {
        return 0;
    }

    @Override
    public long getSeriesCountDownSeconds() {
        return 0;
    }

    @Override
    public boolean getSeriesStop() {
        return false;
    }

    @Override
    public DrawGiftInfo getDrawGiftInfo() {
        return null;
    }
}
