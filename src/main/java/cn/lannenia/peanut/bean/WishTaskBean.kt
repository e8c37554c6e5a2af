package cn.lannenia.peanut.bean

/**
 * @ClassName: WishTaskBean
 * @Description: 心愿任务实体
 */
data class WishTaskBean(
    val avatar: String? = "",
    val current_progress: Int? = 0,
    val icon: String? = "",
    val nick_name: String? = "",
    val title: String? = "",
    val total_progress: Int? = 0,
    val type: String? = "",
    val uid: Long? = 0
)
