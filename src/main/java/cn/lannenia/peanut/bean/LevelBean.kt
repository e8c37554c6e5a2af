/*
 * Holds level and point values; every field except total_point may be null.
 */
package cn.lannenia.peanut.bean

data class LevelBean(
    val level: Int?,
    val max_level: Int?,
    val up_need_point: Long?,
    val up_point: Long?,
    val total_point: Long
)
