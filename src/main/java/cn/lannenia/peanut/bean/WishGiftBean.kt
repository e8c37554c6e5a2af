package cn.lannenia.peanut.bean

/**
 * @ClassName: WishGiftBean
 * @Description: 心愿礼物实体
 */
data class WishGiftBean(
    val current_progress: Int?,
    val diamond: Int? = 0,
    val icon: String,
    val id: Long? = 0,
    val name: String? = "",
    val no: Int?,
    val total_progress: Int?
)
