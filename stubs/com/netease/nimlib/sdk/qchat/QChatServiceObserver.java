// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat (circle) observers.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

import java.util.Collections;

import java.util.List;

public class QChatServiceObserver {
    static final String STATUS_CHANGE = "qchat.statusChange";
    static final String RECEIVE_MESSAGE = "qchat.receiveMessage";
    static final String SYSTEM_NOTIFICATION = "qchat.systemNotification";

    public void observeStatusChange(Observer<QChatStatusChangeEvent> observer, boolean register) {
        NimCore.observe(STATUS_CHANGE, observer, register);
    }

    public void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register) {
        NimCore.observe(RECEIVE_MESSAGE, observer, register);
    }

    public void observeReceiveSystemNotification(Observer<List<QChatSystemNotification>> observer, boolean register) {
        NimCore.observe(SYSTEM_NOTIFICATION, observer, register);
    }

    /** The QChat server removed a channel (local server): the members online here get CHANNEL_REMOVE. */
    public static void channelRemoved(long serverId, long channelId) {
        // The public SDK observer has no channelRemoved. It stands in for the server's push and
        // hands a single CHANNEL_REMOVE notification to the registered observers through NimCore.
        NimCore.notify(SYSTEM_NOTIFICATION, Collections.singletonList(
                new QChatSystemNotification(QChatSystemNotificationType.CHANNEL_REMOVE, serverId, channelId)));
    }
}
