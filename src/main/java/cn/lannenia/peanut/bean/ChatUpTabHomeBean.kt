/*
 * Holds a tab's header text and two counts, with an optional page of list entries.
 */
package cn.lannenia.peanut.bean

data class ChatUpTabHomeBean(
    val content: String?,
    val count: Int,
    val user_count: Int,
    val list: BasePageBean<ChatUpTabListBean>?
)
