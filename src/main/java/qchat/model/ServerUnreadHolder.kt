/*
 * Carries a nullable list of QChatServerUnreadInfo entries in one property.
 */
package qchat.model

import com.netease.nimlib.sdk.qchat.model.QChatServerUnreadInfo

class ServerUnreadHolder(val serverUnreadInfos: List<QChatServerUnreadInfo>?)
