package cn.lannenia.peanut.bean

/**
 * @param content 文案
 * @param title 标题
 */
data class MinorInfoBean(
    val content: String? = "",
    val status: Int? = 0,
    val title: String? = "",
)
