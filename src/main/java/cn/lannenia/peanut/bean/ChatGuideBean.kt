/*
 * Holds the texts, avatars and match type for a chat prompt, and the two checks below classify
 * auto_match_type.
 */
package cn.lannenia.peanut.bean

data class ChatGuideBean(
    /**
     * 1 是语音；2是视频
     */
    val auto_match_type: Int,
    val cancel_btn_text: String?,
    val ok_btn_text: String?,
    val tip_text: String?,
    val title: String?,
    val avatars: List<String>?,
    val diamond_not_enough_tip: String?,
    val top_right_tag: String?
){
    /**
     * Any value other than 1 or 2 makes both checks false.
     */
    fun isAudioChat() = auto_match_type == 1

    fun isVideoChat() = auto_match_type == 2
}
