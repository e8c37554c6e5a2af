/*
 * Holds an author's profile as a plain class without generated equals or copy; relation, sex,
 * user_tags and colorful_nick have no defaults, so callers must pass them.
 */
package cn.lannenia.peanut.bean

import com.lannenia.work.bean.UserColorfulNickNameInfoBean

class AuthorBean(
    val avatar: String? = "",
    val avatar_dress: String? = "",
    val nick_name: String? = "",
    val relation: RelationInfoBean?,
    val sex: Int,
    val status: String? = "",
    val uid: Long = 0L,
    val voice_room_id: Long = 0L,
    val user_tags: List<UserTagsBean>?,
    val colorful_nick: UserColorfulNickNameInfoBean?
)
