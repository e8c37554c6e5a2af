package cn.lannenia.peanut.bean

/**
 * 一项会员特权：type 标识特权（打开购买弹窗时定位到对应轮播页），icon 为列表图标，banner 为轮播大图。
 */
data class VipInfoFunc(
    val type: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val icon: String? = null,
    val banner: String? = null
)
