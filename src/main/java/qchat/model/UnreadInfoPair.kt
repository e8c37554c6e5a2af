/*
 * Keeps the channel-level and server-level unread lists together; either may be null.
 */
package qchat.model

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo

class UnreadInfoPair(
    val channelUnreadInfos: List<QChatUnreadInfo>?,
    val serverUnreadInfos: List<QChatUnreadInfo>?
)
