/*
 * Holds an icon of any type, with optional title, subtitle and flags.
 */
package lantaren

/**
 * 图标文字数据模型
 */
class IconTextItem(
    var icon: Any,
    val title: String? = "",
    val subtitle: String? = "",
    val selected: Boolean? = false,
    val enabled: Boolean? = false,
) {
    companion object
}
