/*
 * Dance message listing common and sender action names, with the sender uid and two record ids;
 * its summary is a fixed resource string that uses none of these fields.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.R;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.List;

import app.util.AppUtils;

public class DiscosDanceAttachment implements IAttachmentBean{
    public List<String> common_actions;
    public List<String> sender_actions;
    public long sender_uid;
    public long discos_recordId;
    public long dance_recordId;

    @Override
    public int getType() {
        return 90;
    }

    @Override
    public String getMsgType() {
        return "DISCOS_DANCE";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return AppUtils.getFormattedString(R.string.dance_message);
    }
}
