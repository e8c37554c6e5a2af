// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat channel messages. The store plays the server: each
// channel's messages in time order, kept in this process across logins. A sent message is kept in its channel (a file
// attachment's local file as its url, any other attachment as a receiver's parser rebuilds it) and the send answers
// that copy; history pulls read the store, newest first. The sender's own client gets no copy through the receive
// observers, and no other member is online on this client, so the others read a channel through its history.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QChatMessageService {
    /** Per server and channel ("serverId/channelId"), the channel's messages in time order. */
    private static final Map<String, List<QChatMessage>> channels = new ConcurrentHashMap<>();

    /** QChat rides on the IM login here: without it a send fails (1000), as the IM send does. */
    public InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param) {
        if (param == null) {
            return NimCore.Future.failed("qchat sendMessage", NimCore.CODE_BAD_PARAM);
        }
        if (!NimCore.isLogined()) {
            return NimCore.Future.failed("qchat sendMessage", NimCore.CODE_EXCEPTION);
        }
        QChatMessageImpl sent = (QChatMessageImpl) param.toQChatMessage();
        sent.setTime(System.currentTimeMillis());
        if (sent.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) sent.getAttachment();
            if (file.getUrl() == null && file.getPath() != null && new File(file.getPath()).exists()) {
                file.setUrl(new File(file.getPath()).toURI().toString());
            }
        } else {
            sent.setAttachment(NimCore.transfer(sent.getAttachment()));
        }
        channels.computeIfAbsent(sent.getQChatServerId() + "/" + sent.getQChatChannelId(),
                k -> new CopyOnWriteArrayList<>()).add(sent);
        return NimCore.Future.success("qchat sendMessage", new QChatSendMessageResult(sent));
    }

    /** The channel's messages from fromTime to toTime (0: now), newest first, at most limit of them. */
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param) {
        List<QChatMessage> stored = channels.get(param.serverId + "/" + param.channelId);
        long toTime = param.toTime > 0 ? param.toTime : Long.MAX_VALUE;
        List<QChatMessage> page = new ArrayList<>();
        for (int i = stored == null ? -1 : stored.size() - 1; i >= 0 && page.size() < param.limit; i--) {
            QChatMessage message = stored.get(i);
            if (message.getTime() >= param.fromTime && message.getTime() <= toTime) {
                page.add(message);
            }
        }
        return NimCore.Future.success("qchat getMessageHistory", new QChatGetMessageHistoryResult(page));
    }

    /** The channel's latest message, or null when it has none (the local server's channel rows show it). */
    public static QChatMessage latest(long serverId, long channelId) {
        List<QChatMessage> stored = channels.get(serverId + "/" + channelId);
        return stored == null || stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    /**
     * Another member sends param to its channel: it is kept there and, as the QChat server pushes it, reaches this
     * client's receive observers (the test hook for others' messages; who sent it is in its "info" extension).
     */
    public static QChatMessage receive(QChatSendMessageParam param) {
        QChatMessageImpl sent = (QChatMessageImpl) param.toQChatMessage();
        sent.setTime(System.currentTimeMillis());
        channels.computeIfAbsent(sent.getQChatServerId() + "/" + sent.getQChatChannelId(),
                k -> new CopyOnWriteArrayList<>()).add(sent);
        NimCore.notify(QChatServiceObserver.RECEIVE_MESSAGE, java.util.Collections.singletonList(sent));
        return sent;
    }
}
