package cn.lannenia.peanut.bean

/**
 * 语聊 - 嘲讽pk参数
 */
data class VoiceRoomPkRidiculeBody(
    val match_id : Long,   //	pk匹配id
    val room_id : Long,    //	房间id
    val type : Int         //	嘲讽类型
)
