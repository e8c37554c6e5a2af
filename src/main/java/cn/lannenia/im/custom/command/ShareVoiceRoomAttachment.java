/*
 * Builds a room share card from five constructor values given in field order. The preview text
 * uses desc when present and a shared resource string otherwise.
 */
package cn.lannenia.im.custom.command;

import android.text.TextUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import app.util.AppUtils;

/**
 * 语音房邀请卡片消息
 */
public class ShareVoiceRoomAttachment implements IAttachmentBean {

    public String title;
    public String desc;
    public String cover;
    public long voice_room_id;
    public String game_type;

    /**
     * Stores every argument as given, nulls included; no field is checked here.
     */
    public ShareVoiceRoomAttachment(String title, String desc, String cover, long voice_room_id, String game_type) {
        this.title = title;
        this.desc = desc;
        this.cover = cover;
        this.voice_room_id = voice_room_id;
        this.game_type = game_type;
    }

    @Override
    public int getType() {
        // Code 82 is what CommandAttachmentUtil.getCommandType returns for a message carrying this
        // bean.
        return 82;
    }

    @Override
    public CharSequence getDesc(boolean isSender) {
        // A null or empty desc falls back to the generic share string; otherwise desc is shown as
        // given.
        return TextUtils.isEmpty(desc) ? AppUtils.getFormattedString(R.string.roo_share_message) :desc;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_SHARE";
    }
}
