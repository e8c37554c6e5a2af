/*
 * Chat-room text tip whose message is also its summary, optionally with highlighted ranges and a
 * colour string.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.custom.fscreen.ContractCreateMesAttachment;

import java.util.List;

public class ChatRoomMultiTipAttachment extends ChatRoomBaseAttachment {

    public String message;

    public List<HighLightBean> hl_texts;

    public String bc;

    public ContractCreateMesAttachment w;

    /**
     * The constructors build on each other: each sets message, and the longer ones add hl_texts
     * and then bc from the color argument. Fields not passed stay null, and no constructor sets w.
     */
    public ChatRoomMultiTipAttachment(String message) {
        this.message = message;
    }

    public ChatRoomMultiTipAttachment(String message, List<HighLightBean> hlTexts) {
        this.message = message;
        this.hl_texts = hlTexts;
    }

    public ChatRoomMultiTipAttachment(String message, List<HighLightBean> hlTexts,String color) {
        this.message = message;
        this.hl_texts = hlTexts;
        this.bc = color;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TEXT_MSG";
    }

    @Override
    public int getType() {
        return 41;
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return message;
    }
}
