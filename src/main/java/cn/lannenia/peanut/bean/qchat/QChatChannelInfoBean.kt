/*
 * Immutable channel record where every field is required except password_md, which is nullable but
 * defaults to an empty string rather than null.
 */
package cn.lannenia.peanut.bean.qchat

data class QChatChannelInfoBean(
    val category_id: Long,
    val channel_id: Long,
    val create_time: Long,
    val name: String,
    val server_id: Long,
    val sync_mode: Int,
    val topic: String,
    val type: Int,
    val uid: Int,
    val update_time: Long,
    val view_mode: Int,
    val password_md:String? = ""
)
