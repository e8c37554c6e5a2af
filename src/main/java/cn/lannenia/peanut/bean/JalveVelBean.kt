package cn.lannenia.peanut.bean

/**
 * Desc: 主播专属认证
 */
data class JalveVelBean(
    val icon: Int,
    val name: String,
    val desc: String,
    val status: Boolean,
    val type: String,
    val showContent: String? = "",
)
