package cn.lannenia.peanut.bean

import cn.lannenia.im.lantaren.model.LantaRenSeat

/**
 * Both fields may be null, so callers must handle either missing.
 */
data class VoiceSeatApproveWrapper(
        val operate_list: List<LantaRenSeat>?,
        val err_message: String?
)
