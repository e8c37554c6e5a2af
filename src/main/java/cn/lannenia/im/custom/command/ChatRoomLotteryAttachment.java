/*
 * Chat-room lottery message with its text, reward list, background styling, highlight ranges and
 * sender and source room ids; message is also its summary.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.peanut.bean.Reward;

import java.util.List;

public class ChatRoomLotteryAttachment extends ChatRoomBaseAttachment {

    public String message = "";

    public List<Reward> rewards;

    public int min_wealth_level;

    public String background = "";

    public String background_color = "";

    public String vest_bag;

    public List<HighLightBean> hl_texts;

    public long uid;

    public long source_room_id;

    public String platform;

    public int force_click;

    public String placeholder = "";

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_LOTTERY_MSG";
    }

    @Override
    public int getType() {
        return 63;
    }

    /**
     * Returns true for every force_click except 1, so the default 0 gives true and only 1 gives
     * false.
     */
    public boolean toUserProfile() {
        return force_click != 1;
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return message;
    }
}
