/*
 * Holds server user fields typed with the SDK's QChatMemberType; only isCheck has a default, 0, so
 * eleven arguments are required.
 */
package cn.lannenia.peanut.bean.qchat

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType

class QChatServerUserBean(
    var serverId: Long, var accid: String, var nick: String,
    var avatar: String, var custom: String, var type: QChatMemberType, var joinTime: Long,
    var inviter: String, var isValid: Boolean, var createTime: Long, var updateTime: Long, var isCheck: Int = 0
)
