/*
 * Pairs a reporter uid with an owner uid, both defaulting to 0.
 */
package cn.lannenia.peanut.bean

data class RoomReporterBean(
        val reporter_uid: Long = 0,
        val owner_uid: Long = 0
)
