package cn.lannenia.peanut.bean

/**
 * 语聊房 - 邀请pk参数
 */
data class PridaTecInviteBody(
    val room_id : Long,
    val target_room_id : Long)
