// Stands in for the NetEase IM SDK (com.netease.nimlib): the QChat channel service. The QChat server here is the local
// server in this process: a server's channels are its planet's channels (QChatState), group by group in order.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import localserver.QChatState;

public class QChatChannelService {

    public InvocationFuture<QChatGetChannelsByPageResult> getChannelsByPage(QChatGetChannelsByPageParam param) {
        List<QChatChannel> channels = new ArrayList<>();
        LocalServer server = LocalServer.get();
        QChatState.Planet planet = server == null ? null : server.state.qchat.planets.get(param.serverId);
        for (QChatState.Group group : planet == null ? new ArrayList<QChatState.Group>() : planet.groups) {
            for (QChatState.Channel channel : group.channels) {
                channels.add(new QChatChannel(planet.id, group.id, channel.id, channel.name));
            }
        }
        return NimCore.Future.success("qchat channels",
                new QChatGetChannelsByPageResult(channels.subList(0, Math.min(param.limit, channels.size()))));
    }
}
