package cn.lannenia.peanut.bean.qchat

/**
 * @function 快速创建动态数据
 */
data class QuickCreateBean(
    val desc: String,
    val image: String,
    val scheme_url: String,
    val title: String
)
