/*
 * Holds nullable numeric and text fields plus an optional nested PrettyNobleBean detail, null by
 * default.
 */
package cn.lannenia.peanut.bean.pretty

class ValviTraBean(
    val id: Long? = 0,
    val number: Long? = 0,
    val days: Long? = 0,
    val days_str: String? = "",
    val diamond: Long? = 0,
    val pretty_level: String? = "",
    val detail: PrettyNobleBean? = null
)
