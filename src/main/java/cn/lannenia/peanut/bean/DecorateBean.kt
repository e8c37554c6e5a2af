/*
 * Holds nine optional string fields, each defaulting to an empty string when not passed at
 * construction.
 */
package cn.lannenia.peanut.bean

data class DecorateBean(
    val bg: String? = "",
    val decoration_left: String? = "",
    val decoration_right: String? = "",
    val desc_color: String? = "",
    val gift_bg: String? = "",
    val give_button: String? = "",
    val title_color: String? = "",
    val mvp: String? = "",
    val gift_num_bg: String? = ""
)
