/*
 * Holds the audio, video and auto-pick-up switches, plus an optional list of price configs.
 */
package cn.lannenia.peanut.bean

data class ChatSettingBean(
    val audio_chat_switch: Boolean,
    val auto_pick_up_switch: Boolean,
    val video_chat_switch: Boolean,
    val price_configs: List<PriceConfig>?
)
