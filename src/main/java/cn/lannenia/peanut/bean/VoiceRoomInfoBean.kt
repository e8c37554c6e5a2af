package cn.lannenia.peanut.bean

/**
 * 语音房间信息
 */
class VoiceRoomInfoBean(
    val room_id: Long?,
    val room_name: String?,
    val room_cover: String?,
    val room_icon: String?,
    val room_type: String?,
    val authority_type: String?
)
