/*
 * Voice clip data where voice_duration, isPlay and currentDuration are var and can change after
 * construction, unlike the other fields.
 */
package cn.lannenia.peanut.bean.qchat

class VoiceBean(
    val content_md5: String? = "",
    val content_size: Long,
    var voice_duration: Long,
    val voice_url: String? = "",
    var isPlay: Boolean = false,
    var currentDuration:Int
)
