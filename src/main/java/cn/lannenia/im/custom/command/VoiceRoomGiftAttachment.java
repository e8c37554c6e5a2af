/*
 * Read-only view of a gift message in a voice room: the gift, its target users and sender, the
 * series-send state (id, count, countdown seconds, stop flag), many-times info and draw-gift info.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;

import com.lannenia.work.bean.DrawGiftInfo;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

import cn.lannenia.im.bean.keep.SendUserInfo;

public interface VoiceRoomGiftAttachment {

    GiftBean getGift();

    List<IMUserInfo> getTargetUsers();

    long getSeriesCountDownSeconds();

    boolean getSeriesStop();

    SendUserInfo getSender();

    String getSeriesSendId();

    int getSeriesSendNum();

    SendGiftTimes getManyTimesInfo();

    DrawGiftInfo getDrawGiftInfo();
}
