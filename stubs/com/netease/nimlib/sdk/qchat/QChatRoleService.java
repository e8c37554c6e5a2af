// Stands in for the NetEase IM SDK (com.netease.nimlib): QChat server roles. The QChat server here is the local server in
// this process: a server's roles are its planet's roles (QChatRoleState: EVERYONE first, then the custom roles; the
// CREATOR role is the planet's own and is listed by the local server only). Adding takes the planet's members and
// refuses others; only custom roles take and lose members. An unknown planet or role fails with 404.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServer;
import localserver.QChatRoleState;
import localserver.QChatState;
import localserver.ServerState;

public class QChatRoleService {

    private static final int NOT_FOUND = 404;

    public InvocationFuture<QChatGetServerRolesResult> getServerRoles(QChatGetServerRolesParam param) {
        QChatState.Planet planet = planet(param.serverId);
        if (planet == null) {
            return NimCore.Future.failed("qchat getServerRoles", NOT_FOUND);
        }
        List<QChatServerRole> roles = new ArrayList<>();
        for (QChatRoleState.Role role : state().roles(planet)) {
            if (!"CREATOR".equals(role.type) && roles.size() < param.limit) {
                roles.add(role(planet, role));
            }
        }
        return NimCore.Future.success("qchat getServerRoles", new QChatGetServerRolesResult(roles));
    }

    public InvocationFuture<QChatGetServerRolesByAccidResult> getServerRolesByAccid(QChatGetServerRolesByAccidParam param) {
        QChatState.Planet planet = planet(param.serverId);
        if (planet == null) {
            return NimCore.Future.failed("qchat getServerRolesByAccid", NOT_FOUND);
        }
        List<QChatServerRole> roles = new ArrayList<>();
        for (QChatRoleState.Role role : state().roles(planet)) {
            if ("CUSTOM".equals(role.type) && role.members.contains(uid(param.accid)) && roles.size() < param.limit) {
                roles.add(role(planet, role));
            }
        }
        return NimCore.Future.success("qchat getServerRolesByAccid", new QChatGetServerRolesByAccidResult(roles));
    }

    public InvocationFuture<QChatGetMembersFromServerRoleResult> getMembersFromServerRole(QChatGetMembersFromServerRoleParam param) {
        QChatState.Planet planet = planet(param.serverId);
        QChatRoleState.Role role = planet == null ? null : state().find(planet, param.roleId);
        if (role == null) {
            return NimCore.Future.failed("qchat getMembersFromServerRole", NOT_FOUND);
        }
        List<QChatServerRoleMember> members = new ArrayList<>();
        for (long uid : state().members(planet, role)) {
            // An account missing from the local server still gives a member row, with an empty
            // nick and avatar.
            ServerState.Account account = LocalServer.get().state.accounts.get(uid);
            if (members.size() < param.limit) {
                members.add(new QChatServerRoleMember(String.valueOf(uid), account == null ? "" : account.nickname,
                        account == null ? "" : account.avatar));
            }
        }
        return NimCore.Future.success("qchat getMembersFromServerRole", new QChatGetMembersFromServerRoleResult(members));
    }

    public InvocationFuture<QChatAddMembersToServerRoleResult> addMembersToServerRole(QChatAddMembersToServerRoleParam param) {
        QChatState.Planet planet = planet(param.serverId);
        QChatRoleState.Role role = planet == null ? null : state().find(planet, param.roleId);
        if (role == null) {
            return NimCore.Future.failed("qchat addMembersToServerRole", NOT_FOUND);
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (String accid : param.accids) {
            long uid = uid(accid);
            boolean ok = "CUSTOM".equals(role.type) && planet.members.contains(uid);
            if (ok && !role.members.contains(uid)) {
                role.members.add(uid);
            }
            (ok ? success : failed).add(accid);
        }
        return NimCore.Future.success("qchat addMembersToServerRole", new QChatAddMembersToServerRoleResult(success, failed));
    }

    public InvocationFuture<QChatRemoveMembersFromServerRoleResult> removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam param) {
        QChatState.Planet planet = planet(param.serverId);
        QChatRoleState.Role role = planet == null ? null : state().find(planet, param.roleId);
        if (role == null) {
            return NimCore.Future.failed("qchat removeMembersFromServerRole", NOT_FOUND);
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (String accid : param.accids) {
            boolean ok = "CUSTOM".equals(role.type) && role.members.remove(Long.valueOf(uid(accid)));
            (ok ? success : failed).add(accid);
        }
        return NimCore.Future.success("qchat removeMembersFromServerRole", new QChatRemoveMembersFromServerRoleResult(success, failed));
    }

    private static QChatServerRole role(QChatState.Planet planet, QChatRoleState.Role role) {
        Map<QChatRoleResource, QChatRoleOption> auths = new EnumMap<>(QChatRoleResource.class);
        for (Map.Entry<String, String> auth : role.auths.entrySet()) {
            auths.put(QChatRoleResource.valueOf(auth.getKey()),
                    "allow".equals(auth.getValue()) ? QChatRoleOption.ALLOW : QChatRoleOption.DENY);
        }
        return new QChatServerRole(role.id, planet.id, role.name, role.icon, auths,
                "EVERYONE".equals(role.type) ? QChatRoleType.EVERYONE : QChatRoleType.CUSTOM,
                state().members(planet, role).size(), state().roles(planet).indexOf(role), role.createTime, role.updateTime);
    }

    private static QChatRoleState state() {
        return LocalServer.get().state.qchatRoles;
    }

    private static QChatState.Planet planet(long serverId) {
        LocalServer server = LocalServer.get();
        return server == null ? null : server.state.qchat.planets.get(serverId);
    }

    /**
     * Accounts here are the local server's numeric user ids, unlike SDK accids, which are
     * arbitrary strings. A non-numeric accid maps to 0, so adding it fails unless 0 is a planet
     * member, and removing it fails unless 0 is in the role.
     */
    private static long uid(String accid) {
        try {
            return Long.parseLong(accid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
