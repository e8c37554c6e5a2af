/*
 * Groups boolean feature switches. Each one defaults to false, so any value left out reads as off.
 */
package com.lannenia.work.bean

data class FuncConfig(
        val privacy_image: Boolean = false,
        val pk: Boolean = false,
        val room_pk: Boolean = false,
        val bean: Boolean = false,
        val small_note: Boolean = false,
        val game_truth: Boolean = false,
        val diy_gift_show: Boolean = false,
)
