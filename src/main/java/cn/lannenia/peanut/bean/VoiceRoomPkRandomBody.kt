package cn.lannenia.peanut.bean

/**
 * 语聊房 - 随机pk参数
 */
data class VoiceRoomPkRandomBody(
    val room_id : Long)
