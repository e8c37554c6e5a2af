/*
 * Plain data holder pairing a count with an optional list of Long uids.
 */
package cn.lannenia.peanut.bean

data class VerifyChatUpBean(
    val count: Int,
    val uids: List<Long>?,
)
