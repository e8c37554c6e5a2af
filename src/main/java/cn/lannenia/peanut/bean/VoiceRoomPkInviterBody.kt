package cn.lannenia.peanut.bean

/**
 * 语聊 - 回复pk参数
 */
data class VoiceRoomPkInviterBody(
    val record_id : Long,  // 	邀请id
    val room_id : Long,    // 	房间id
    val status : Int       // 	回复状态
)
