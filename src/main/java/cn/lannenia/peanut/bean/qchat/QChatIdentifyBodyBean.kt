/*
 * Pairs a nullable list of role ids with a nullable server id.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatIdentifyBodyBean(
    val role_ids: List<Long>?,
    val server_id: Long?
)
