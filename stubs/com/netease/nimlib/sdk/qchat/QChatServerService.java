// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat server members. The QChat server here is the local
// server in this process: a server's members are its planet's members (QChatState), with their accounts' nick and
// avatar.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;

public class QChatServerService {

    public InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param) {
        List<QChatServerMember> members = members(param.serverId, "");
        return NimCore.Future.success("qchat getServerMembersByPage",
                new QChatGetServerMembersByPageResult(members.subList(0, Math.min(param.limit, members.size()))));
    }

    public InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(QChatSearchServerMemberByPageParam param) {
        return NimCore.Future.success("qchat searchServerMemberByPage",
                new QChatSearchServerMemberByPageResult(members(param.serverId, param.keyword)));
    }

    /** The members of the planet whose nick holds keyword ("": all). */
    private static List<QChatServerMember> members(long serverId, String keyword) {
        List<QChatServerMember> members = new ArrayList<>();
        LocalServer server = LocalServer.get();
        QChatState.Planet planet = server == null ? null : server.state.qchat.planets.get(serverId);
        if (planet == null) {
            return members;
        }
        for (long uid : planet.members) {
            ServerState.Account account = server.state.accounts.get(uid);
            String nick = account == null ? "" : account.nickname;
            if (nick != null && nick.contains(keyword)) {
                members.add(new QChatServerMember(serverId, String.valueOf(uid), nick, account.avatar == null ? "" : account.avatar,
                        uid == planet.owner ? QChatMemberType.OWNER : QChatMemberType.NORMAL));
            }
        }
        return members;
    }
}
