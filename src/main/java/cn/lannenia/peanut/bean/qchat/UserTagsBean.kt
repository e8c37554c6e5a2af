/*
 * Tag appearance and link data: colours, desc, ext and image and scheme URLs are strings
 * defaulting to empty, and tag_h and tag_w default to 0.
 */
package cn.lannenia.peanut.bean.qchat

class UserTagsBean(
    val bg_color: String? = "",
    val border_color: String? = "",
    val desc: String? = "",
    val ext: String? = "",
    val font_color: String? = "",
    val image_url: String? = "",
    val scheme_url: String? = "",
    val tag_h: Int = 0,
    val tag_w: Int = 0
)
