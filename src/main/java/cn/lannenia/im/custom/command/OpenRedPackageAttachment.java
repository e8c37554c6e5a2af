/*
 * Describes a red-packet opening tip between a sender and a receiver, each identified by id and
 * name, with type code 31.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;

import app.util.AppUtils;

/**
 * 领取红包动画消息
 */
public class OpenRedPackageAttachment extends ChatRoomBaseAttachment {
    /**
     * 发送人id
     */
    public long r_sender_uid;

    /**
     * 发送人名称
     */
    public String r_sender;

    /**
     * 接受人id
     */
    public long r_receiver_uid;

    /**
     * 接受人名称
     */
    public String r_receiver;

    public String msg_id;

    @Override
    public int getType() {
        return 31;
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK_TIP";
    }

    @Override
    public String getDesc(boolean isSender) {
        // The sender side gets the sender-description resource formatted with r_sender; the other
        // side gets the receive-description resource formatted with r_receiver.
        if (isSender){
            return AppUtils.getFormattedString(R.string.red_sender_desc, r_sender);
        } else {
            return AppUtils.getFormattedString(R.string.red_receive_desc, r_receiver);
        }
    }
}
