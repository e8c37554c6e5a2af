/*
 * Immutable data holder pairing two record ids with a music status code.
 */
package cn.lannenia.peanut.bean

data class BgMusicStatus(
    val discos_record_id: Long,
    val live_record_id: Long,
    val music_status: Int
)
