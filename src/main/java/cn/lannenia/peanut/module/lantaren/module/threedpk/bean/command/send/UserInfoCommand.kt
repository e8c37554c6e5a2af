/*
 * Outgoing user, room, seat and app version details. As a data class it compares by value, and
 * only avatar may be null.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean.command.send

data class UserInfoCommand(
    val avatar: String?,
    val channel_id: String,
    val game_id: String,
    val nick_name: String,
    val role_type: Int,
    val room_id: String,
    val sex: Int,
    val third_room_id: String,
    val uid: String,
    val seat_index: Int,
    val app_version: String
)
