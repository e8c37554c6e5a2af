/*
 * Holds a room's display details, host and VIP identity and an optional level record, with every
 * field nullable.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.bean

import androidx.annotation.Keep

/**
 * Only is_good_id has no default, so every constructor call must pass it, even if only as null.
 */
@Keep
data class RoomPkMatchBean(
    val cover_img: String? = "",
    val host_avatar: String? = "",
    val host_name: String? = "",
    val host_uid: Long? = 0,
    val room_announcement: String? = "",
    val room_flag: String? = "",
    val room_name: String? = "",
    val type: String? = "",
    val vip_avatar: String? = "",
    val vip_name: String? = "",
    val vip_uid: String? = "",
    val level: RoomPkMatchLevelBean? = null,
    val is_good_id: Boolean?,
)
