/*
 * Immutable data class of six non-null fields; equality compares all of them.
 */
package cn.lannenia.peanut.bean.qchat

data class BarBean(
    val name: String,
    val priority: Int,
    val role_id: Long,
    val server_id: Long,
    val sort: Int,
    val type: String
)
