package cn.lannenia.peanut.bean

/**
 * 语聊房 - 设置pk参数
 */
data class VoiceRoomPkSetBody(
    val close : Int,          //  整体开关
    val room_id : Long,       //  房间id
    val time : Int,           //  pk时间
    val random_close : Int    //  随机pk开关
)
