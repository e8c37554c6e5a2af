package cn.lannenia.peanut.bean

/**
 * A trend topic offered when posting: id, title and heat (hot <= 0 shows no heat icon).
 */
class TopicInfoBean(
    val id: Long = 0,
    val title: String? = null,
    val hot: Int = 0
)
