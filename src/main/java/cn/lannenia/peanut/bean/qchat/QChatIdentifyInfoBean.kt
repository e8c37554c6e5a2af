/*
 * Immutable, all non-null: ids, icon, name, type, uid, and create and update times.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatIdentifyInfoBean(
    val create_time: Long,
    val icon: String,
    val name: String,
    val role_id: Long,
    val server_id: Long,
    val type: String,
    val uid: Long,
    val update_time: Long
)
