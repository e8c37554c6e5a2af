// Stands in for the NetEase IM SDK (com.netease.nimlib): the QChat channel service. No server keeps channels
// here, so a page of channels is always empty.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;

import java.util.ArrayList;

public class QChatChannelService {

    public InvocationFuture<QChatGetChannelsByPageResult> getChannelsByPage(QChatGetChannelsByPageParam param) {
        return NimCore.Future.success("qchat channels", new QChatGetChannelsByPageResult(new ArrayList<QChatChannel>()));
    }
}
