/*
 * Wraps one nullable status Int and has no Parcel support.
 */
package cn.lannenia.peanut.bean

data class SleepMusicStatusBean(
        val status: Int?
)
