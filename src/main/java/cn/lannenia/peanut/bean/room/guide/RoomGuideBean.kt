package cn.lannenia.peanut.bean.room.guide

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 进房引导：推荐的房间和房主信息
 */
@Parcelize
data class RoomGuideBean(
    val voice_room_id: Long = 0,
    val nick_name: String? = "",
    val avatar: String? = "",
    val sex: Int = 0,
    val age: Int = 0,
    val user_id: Long = 0,
    val voice_url: String? = "",
    val button: String? = "",
    val count: Int = 0
) : Parcelable
