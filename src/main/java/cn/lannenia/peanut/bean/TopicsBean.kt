/*
 * Describes a topic by id, with a cover, description, title and hot count; only id has no default.
 */
package cn.lannenia.peanut.bean

class TopicsBean(
    val cover: String? = "",
    val desc: String? = "",
    val hot: Int = 0,
    val id: Long,
    val title: String? = ""
)
