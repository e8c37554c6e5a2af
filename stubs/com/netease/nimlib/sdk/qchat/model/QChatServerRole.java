// Stands in for the NetEase IM SDK (com.netease.nimlib): a role of a QChat server (a local-server planet role).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;

import java.util.Map;

public class QChatServerRole {
    private final long roleId;
    private final long serverId;
    private final String name;
    private final String icon;
    private final Map<QChatRoleResource, QChatRoleOption> resourceAuths;
    private final QChatRoleType type;
    private final long memberCount;
    private final long priority;
    private final long createTime;
    private final long updateTime;

    public QChatServerRole(long roleId, long serverId, String name, String icon,
                           Map<QChatRoleResource, QChatRoleOption> resourceAuths, QChatRoleType type, long memberCount,
                           long priority, long createTime, long updateTime) {
        this.roleId = roleId;
        this.serverId = serverId;
        this.name = name;
        this.icon = icon;
        this.resourceAuths = resourceAuths;
        this.type = type;
        this.memberCount = memberCount;
        this.priority = priority;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public long getRoleId() {
        return roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This stub always returns an empty string and keeps no extension for a role, whereas the
     * SDK's role returns the custom extension string stored with it.
     */
    public String getExtension() {
        return "";
    }

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }

    public QChatRoleType getType() {
        return type;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public long getPriority() {
        return priority;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
