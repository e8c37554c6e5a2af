// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat server members. The QChat server here is the local
// server in this process: a server's members are its planet's members (QChatState), with their accounts' nick and
// avatar. A user's push setting of a server (ALL, HIGH_MID_LEVEL or NONE) is kept here, by server id and account.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import localserver.LocalServer;
import localserver.QChatState;
import localserver.ServerState;

public class QChatServerService {

    /** "serverId/account" -> the push setting the user chose */
    public static final Map<String, QChatPushMsgType> pushConfigs = new ConcurrentHashMap<>();

    public InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param) {
        List<QChatUserPushConfig> configs = new ArrayList<>();
        for (long serverId : param.serverIds) {
            QChatPushMsgType type = pushConfigs.get(serverId + "/" + NimCore.account);
            if (type != null) {
                configs.add(new QChatUserPushConfig(NimCore.account, type));
            }
        }
        return NimCore.Future.success("qchat getUserServerPushConfigs", new QChatGetUserPushConfigsResult(configs));
    }

    /** Fails (404) for a server that is not a planet the user belongs to. */
    public InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param) {
        LocalServer server = LocalServer.get();
        QChatState.Planet planet = server == null ? null : server.state.qchat.planets.get(param.serverId);
        if (planet == null || NimCore.account == null || !planet.members.contains(Long.parseLong(NimCore.account))) {
            return NimCore.Future.failed("qchat updateUserServerPushConfig", 404);
        }
        pushConfigs.put(param.serverId + "/" + NimCore.account, param.pushMsgType);
        return NimCore.Future.success("qchat updateUserServerPushConfig", null);
    }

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
