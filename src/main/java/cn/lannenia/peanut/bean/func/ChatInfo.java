/*
 * Holds the interaction state between the current user and another user, mostly as fields filled
 * from outside. Several int fields act as flags that methods turn into booleans by comparing with
 * 1, so 0, negatives or any other value read as false. live_status is read two ways, as in-room
 * and on-seat. getLiveTag combines those two checks to pick a localized label from the
 * application's string resources.
 */
package cn.lannenia.peanut.bean.func;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.keep.CpGuideBean;
import cn.lannenia.im.bean.keep.DunInfo;
import cn.lannenia.im.bean.keep.FloatTipBean;
import cn.lannenia.im.bean.keep.ForbiddenWords;
import cn.lannenia.im.bean.keep.GamesBean;
import cn.lannenia.im.bean.keep.SingleTopicPrompt;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.BannerBean;
import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.bean.VoiceRoomInfoBean;

import java.util.List;

/**
 * Function: 用户交互属性
 */


public class ChatInfo {

    //聊天气泡
    public String chat_bubble_ios;
    public String chat_bubble_android;
    public int live_status;
    public VoiceRoomInfoBean voice_room;
    public int friend;
    /**
     * Private with no setter here; hasApplyFriend is its only reader and is true only when it
     * equals 1.
     */
    private int friend_apply;

    //亲密度
    private int intimacy;
    /**
     * online_status and online_status_desc are returned by their getters exactly as stored, and
     * may be null.
     */
    private String online_status;
    private String online_status_desc;
    public int send_room_msg;
    public List<GamesBean> games;
    public List<String> modes;
    public UserInfo user;
    public boolean has_pay;
    public DunInfo dun_info;
    public FloatTipBean input_float_tip;
    public String distance_tag;
    public long voice_room_id;
    public List<ForbiddenWords> forbidden_words;
    public SingleTopicPrompt topic_prompt;
    public List<BannerBean> ad_list;
    public int show_card;
    public CpGuideBean cp;
    public int red_packet_authority;

    /**
     * Only friend == 1 counts; setFriend can store any int, so a value of 2 still reads as not a
     * friend.
     */
    public boolean isFriend() {
        return friend == 1;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public boolean hasApplyFriend() {
        return friend_apply == 1;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    //live_status: 0 不在房间, 2 在麦上, 其他非 0 值表示在房间
    public boolean isInLantaRen() {
        return live_status != 0;
    }

    public boolean isOnSeat() {
        return 2 == live_status;
    }

    /**
     * Checks isOnSeat first because a live_status of 2 also passes isInLantaRen; reversing the
     * order would label on-seat users as merely in the room. Returns an empty string, not null,
     * when live_status is 0.
     */
    public String getLiveTag() {
        if (isOnSeat()) {
            return MainApplication.getInstance().getString(R.string.txt_on_the_air);
        } else if (isInLantaRen()) {
            return MainApplication.getInstance().getString(R.string.txt_in_the_room);
        }
        return "";
    }

    public String getOnlineStatus() {
        return online_status;
    }

    public String getOnlineStatusDesc() {
        return online_status_desc;
    }

    /**
     * Returns true only when show_card is exactly 1; 0 and every other value give false.
     */
    public boolean showCard() {
        return show_card == 1;
    }
}
