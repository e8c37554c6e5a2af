package cn.lannenia.peanut.bean

/**
 * 语聊房 - 邀请pk数据
 */
data class VoiceRoomPkInviteBean(
    val expire_time: Long = 0,  //操作截止时间
    val id: Long = 0,
    var cover : String? = "",
    var name : String? = ""
)
