package cn.lannenia.peanut.bean

/**
 * 语音房 disco 请求体
 */

data class VoiceRoomDiscoBody(
    var live_record_id: Long,
    var discos_record_id: Long?
)
