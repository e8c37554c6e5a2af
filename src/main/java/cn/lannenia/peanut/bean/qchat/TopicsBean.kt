/*
 * Topic data holder where id is required, the text fields default to empty strings and hot
 * defaults to 0.
 */
package cn.lannenia.peanut.bean.qchat

class TopicsBean(
    val cover: String? = "",
    val desc: String? = "",
    val hot: Int = 0,
    val id: Long,
    val title: String? = ""
)
