/*
 * Immutable body naming the inviting uid, the invited uids, the server_id and a message.
 */
package cn.lannenia.peanut.bean.qchat

class ShareFriendBody(
    val invited_uids: List<Long>,
    val msg: String,
    val server_id: Long,
    val uid: Long,
)
