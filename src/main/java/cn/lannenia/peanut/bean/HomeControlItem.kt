package cn.lannenia.peanut.bean

/**
 * 首页的一个 tab：tab 是类型（ROOM / QCHAT / ACCOMPANY / FUN），select 为 1 时默认选中
 */
data class HomeControlItem(
    val tab: String? = "",
    val title: String = "",
    val select: Int = 0
)
