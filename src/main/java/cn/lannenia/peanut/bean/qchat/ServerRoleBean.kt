/*
 * Mutable copy of a server role built on the NetEase QChat SDK enum types. Every field is nullable
 * except the local selection flag.
 */
package cn.lannenia.peanut.bean.qchat

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType

/**
 * As a data class, equals and copy include isCheck, so toggling the selection changes equality.
 */
data class ServerRoleBean(
    var roleId: Long?,
    var serverId: Long?,
    var name: String?,
    var icon: String?,
    var extension: String?,
    var resourceAuths: Map<QChatRoleResource, QChatRoleOption>?,
    var type: QChatRoleType?,
    var memberCount: Long?,
    var priority: Long?,
    var createTime: Long?,
    var updateTime: Long?,
    var isCheck: Boolean = false,
)
