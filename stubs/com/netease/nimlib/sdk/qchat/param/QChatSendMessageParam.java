// Stands in for the NetEase IM SDK (com.netease.nimlib): what a QChat channel message is sent with.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QChatSendMessageParam implements Serializable {
    private final long serverId;
    private final long channelId;
    private final MsgTypeEnum type;
    private String body;
    private String attach;
    private MsgAttachment attachment;
    private Map<String, Object> extension;
    private boolean mentionedAll;
    private List<String> mentionedAccidList;
    private String pushContent;
    private boolean pushEnable;
    private boolean needPushNick;
    private QChatMessageAntiSpamOption antiSpamOption;

    public QChatSendMessageParam(long serverId, long channelId, MsgTypeEnum type) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
    }

    public MsgTypeEnum getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** The attachment as JSON (an image's, say); an attachment object set too wins. */
    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setMentionedAll(boolean mentionedAll) {
        this.mentionedAll = mentionedAll;
    }

    public void setMentionedAccidList(List<String> mentionedAccidList) {
        this.mentionedAccidList = mentionedAccidList;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setNeedPushNick(boolean needPushNick) {
        this.needPushNick = needPushNick;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    /** The message this param sends. */
    public QChatMessage toQChatMessage() {
        // Only the body, attachment, extension and mentions reach the built message; push content,
        // push enable, push nick and anti-spam option are stored but dropped here, while the SDK
        // applies them when the message is sent.
        QChatMessageImpl message = new QChatMessageImpl(serverId, channelId, type);
        message.setContent(body);
        message.setAttachment(attachment != null ? attachment
                : attach != null && type == MsgTypeEnum.image ? new ImageAttachment(attach) : null);
        message.setRemoteExtension(extension);
        message.setMentioned(mentionedAll, mentionedAccidList);
        return message;
    }
}
