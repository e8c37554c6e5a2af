/*
 * Holds nullable numeric and text fields, each defaulting to zero or empty.
 */
package cn.lannenia.peanut.bean.pretty

class MineValviTraBean(
    val good_id: Long? = 0,
    val number: Long? = 0,
    val diamond: Long? = 0,
    val expire_time: Long? = 0,
    val pretty_level: String? = "",
    val icon: String? = "",
    val source: String? = ""
) {
    /**
     * The default empty source equals neither constant below.
     */
    companion object {
        // 靓号来源：NORMAL-普通靓号，NOBLE-贵族靓号
        const val SOURCE_NORMAL = "NORMAL"
        const val SOURCE_NOBLE = "NOBLE"
    }
}
