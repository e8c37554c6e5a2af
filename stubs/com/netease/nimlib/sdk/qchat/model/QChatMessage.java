// Stands in for the NetEase IM SDK (com.netease.nimlib): a message of a QChat channel.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface QChatMessage extends Serializable {
    String getUuid();

    long getQChatServerId();

    long getQChatChannelId();

    MsgTypeEnum getMsgType();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    Map<String, Object> getLocalExtension();

    List<String> getMentionedAccidList();

    boolean isMentionedAll();
}
