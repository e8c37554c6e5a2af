package cn.lannenia.im.bean.keep

/**
 * One emoticon's id, name, icon URLs and animation data, with empty defaults.
 */
data class EmoticonBean(
        var id: Long = 0,
        var name: String = "",
        var icon_url: String = "",
        var spec_icon_urls: List<String>? = null,
        var ani_url: String = "",
        var ani_type: String = "",
)
