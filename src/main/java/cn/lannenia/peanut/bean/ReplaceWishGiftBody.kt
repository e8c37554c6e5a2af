/*
 * Carries a wish gift's id, progress counts and type, all nullable.
 */
package cn.lannenia.peanut.bean

data class ReplaceWishGiftBody(
    val id: Long?,
    /**
     * 当前许愿的进度
     */
    val no: Int?,
    /**
     * 许愿所有的要几个
     */
    val total_progress: Int?,
    val type: String?
)
