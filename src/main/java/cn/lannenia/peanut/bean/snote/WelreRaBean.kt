/*
 * Holds one note entry with the sender's profile, text and voice content, plus mutable playback
 * and greeting state.
 */
package cn.lannenia.peanut.bean.snote

/**
 * content_size and currentPlayProgress have no defaults, so every caller must pass them.
 */
class WelreRaBean(
    val age: Int,
    val avatar: String? = "",
    val content_md5: String? = "",
    val content_size: Long?,
    val count: Int = 0,
    val id: Long,
    val nick_name: String? = "",
    val sex: Int,
    val text_content: String? = "",
    val uid: Long,
    val voice_duration: Long = 0,
    val voice_url: String? = "",
    var isPlaying: Boolean = false,
    var currentPlayProgress: Int,
    var hasGreetSuccess: Boolean = false, //用于记录视频聊天挂打招呼是否成功
    var hasLastWelreRa: Boolean = false //用于记录视频聊天挂显示上一条小纸条
)
