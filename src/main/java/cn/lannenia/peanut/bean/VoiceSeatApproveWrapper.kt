/*
 * Carries a nullable list of voice room seats and nullable error text.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.im.lantaren.model.VoiceRoomSeat

data class VoiceSeatApproveWrapper(
        val operate_list: List<VoiceRoomSeat>?,
        val err_message: String?
)
