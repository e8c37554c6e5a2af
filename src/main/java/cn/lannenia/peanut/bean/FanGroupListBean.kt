/*
 * Describes one group entry's counts, days, times and room fields as a Parcelable value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so it can be built with no arguments.
 */
@Parcelize
data class FanGroupListBean(
    val activate_status: Int? = 0,
    val expire_days: Int? = 0,
    val icon: String? = "",
    val join_days: Int? = 0,
    val join_time: Long? = 0,
    val level: Int? = 0,
    val member_count: Int? = 0,
    val name: String? = "",
    val point: String? = "",
    val voice_room_id: Long? = 0,
    val voice_room_living: Int? = 0
) : Parcelable
