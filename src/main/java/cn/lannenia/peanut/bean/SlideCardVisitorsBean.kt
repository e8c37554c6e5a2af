package cn.lannenia.peanut.bean

/**
 * tags and wealth have no default, so every caller must pass them.
 */
data class SlideCardVisitorsBean(
    val accid: String? = "", // 云信id
    val avatar: String? = "", // 头像
    val avatar_dress: String? = "", // 头像挂件
    val create_time: Long? = 0, // 匹配时间
    val nick_name: String? = "", // 昵称
    val sex: Int? = 0, // 性别
    val tags: List<UserTagsBean>?,
    val uid: Long? = 0,
    val voice_room_id: Long? = 0, // 房间id
    val wealth: Wealth?, // 财富等级
)
