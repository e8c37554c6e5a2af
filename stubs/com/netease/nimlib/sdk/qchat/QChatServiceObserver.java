// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat (circle) observers.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.event.QChatStatusChangeEvent;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

public class QChatServiceObserver {
    static final String STATUS_CHANGE = "qchat.statusChange";
    static final String RECEIVE_MESSAGE = "qchat.receiveMessage";

    public void observeStatusChange(Observer<QChatStatusChangeEvent> observer, boolean register) {
        NimCore.observe(STATUS_CHANGE, observer, register);
    }

    public void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register) {
        NimCore.observe(RECEIVE_MESSAGE, observer, register);
    }
}
