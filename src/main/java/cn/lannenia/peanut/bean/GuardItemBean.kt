/*
 * Plain data holder for avatar, intimacy, nick, rank and uid, with no parceling.
 */
package cn.lannenia.peanut.bean

data class GuardItemBean(
    val avatar: String?,
    val intimacy: Int,
    val nick: String?,
    val rank: Int,
    val uid: Long
)
