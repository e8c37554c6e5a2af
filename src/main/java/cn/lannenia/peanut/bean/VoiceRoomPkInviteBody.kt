package cn.lannenia.peanut.bean

/**
 * 语聊房 - 邀请pk参数
 */
data class VoiceRoomPkInviteBody(
    val room_id : Long,
    val target_room_id : Long)
