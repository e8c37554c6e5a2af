/*
 * Holds one chat-up content record, and every field may be null.
 */
package cn.lannenia.peanut.bean

data class CreateChatUpContentBean(
    val id: Long?,
    val verify_id: Long?,
    val content: String?,
    val status: String?,
    val create_time: Long?
)
