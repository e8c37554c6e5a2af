package cn.lannenia.peanut.bean

/**
 * A recorded voice as uploaded: duration in milliseconds, size in bytes.
 */
class VoiceInfoPublicBean(
    var content_md5: String? = "",
    var content_size: Long = 0,
    var voice_duration: Long = 0,
    var voice_url: String? = "",
)
