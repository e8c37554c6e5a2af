package cn.lannenia.peanut.bean

/**
 * 语聊房 - 随机pk参数
 */
data class PridaTecRandomBody(
    val room_id : Long)
