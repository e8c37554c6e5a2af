/*
 * Pairs the red and blue room ids with their current PK scores.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean

class PKProgress(
    val red_roomid: Long,
    val red_score: Long,
    val blue_roomid: Long,
    val blue_score: Long
)
