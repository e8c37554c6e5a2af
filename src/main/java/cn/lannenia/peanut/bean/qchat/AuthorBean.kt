package cn.lannenia.peanut.bean.qchat

/**
 * @property avatar_dress 头像框
 * @property user_tags 用户标签
 */
class AuthorBean(
    val avatar: String? = "",
    val avatar_dress: String? = "",
    val nick_name: String? = "",
    val relation: RelationInfoBean?,
    val sex: Int,
    val status: String? = "",
    val uid: Long = 0,
    val voice_room_id: Long = 0,
    val user_tags: List<UserTagsBean>?
)
