package cn.lannenia.peanut.bean

import cn.lannenia.im.lantaren.model.VoiceRoomUser

/**
 * Desc: 房间上麦列表
 */
data class VoiceRoomSeatApplyBean(
    val serving_type: String?, //queue 上麦排队用户列表 serving真正的上麦
    val expect_mike: Int, //期望麦位
    val manager: VoiceRoomUser
)
