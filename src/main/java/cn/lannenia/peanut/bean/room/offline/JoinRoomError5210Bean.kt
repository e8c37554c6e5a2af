package cn.lannenia.peanut.bean.room.offline

/**
 * 进入直播间：（错误码5210）
 */
class JoinRoomError5210Bean(
    val self_offline_mode_voice_room_id: Long?
)
