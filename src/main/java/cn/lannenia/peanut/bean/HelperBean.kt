/*
 * Plain holder of avatar, nick_name and uid, each nullable, with an empty or zero default.
 */
package cn.lannenia.peanut.bean

data class HelperBean(
    val avatar: String? = "",
    val nick_name: String? = "",
    val uid: Long? = 0L
)
