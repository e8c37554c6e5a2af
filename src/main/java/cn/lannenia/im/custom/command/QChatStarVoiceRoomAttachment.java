/*
 * Command bean for sharing a channel into a channel chat, with code 78 and wire type
 * STAR_SHARE_TYPE; its description is always the same formatted string resource, whatever the
 * fields hold.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * 分享频道至频道中聊天
 */
public class QChatStarVoiceRoomAttachment implements IAttachmentBean {

    public String share_type;
    public String cover;
    public String title;
    public long channel_id;
    public Long server_id;
    public String sub_title;
    public String star_name;

    /**
     * The arguments come in a different order from the fields; server_id is a boxed Long and may
     * be null, unlike channel_id.
     */
    public QChatStarVoiceRoomAttachment(String share_type, long channel_id, String title, Long server_id, String star_name, String sub_title, String cover) {
        this.share_type = share_type;
        this.channel_id = channel_id;
        this.title = title;
        this.cover = cover;
        this.server_id = server_id;
        this.sub_title = sub_title;
        this.star_name = star_name;
    }

    @Override
    public int getType() {
        return 78;
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        return AppUtils.getFormattedString(R.string.star_message);
    }

    @Override
    public String getMsgType() {
        return "STAR_SHARE_TYPE";
    }
}
