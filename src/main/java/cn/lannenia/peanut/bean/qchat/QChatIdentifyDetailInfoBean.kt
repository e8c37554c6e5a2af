/*
 * Holds a name, role and server ids, member count, and nullable categories.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatIdentifyDetailInfoBean(
    val categorys: MutableList<Category>?,
    val member_number: Int,
    val name: String,
    val role_id: Long,
    val server_id: Long
)
