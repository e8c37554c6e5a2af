/*
 * Mutable body pairing a message with a server id and a user id.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatApplyAddStarBody(
    var msg: String = "",
    var server_id: Long = 0L,
    var uid: Long = 0L,
)
