/*
 * Holds one voice clip's file details, its duration and its mutable playback state.
 */
package cn.lannenia.peanut.bean

class VoiceBean(
    val content_md5: String? = "",
    val content_size: Long,
    var voice_duration: Long,
    val voice_url: String? = "",
    var isPlay: Boolean = false,
    var currentDuration: Int,
) {

}
