package cn.lannenia.peanut.bean

/**
 * A row of the follow and fans lists (api/auth/attentions): the user, the relation (above 0:
 * followed) and the voice room the user is live in (0 when none).
 */
class FansBean(
    val uid: Long = 0,
    val nick_name: String = "",
    val avatar: String = "",
    val avatar_dress: String? = "",
    val content: String? = "",
    val desc: String? = "",
    var relation: Int = 0,
    val voice_room_id: Long = 0,
) {
    fun onLive(): Boolean = voice_room_id != 0L
}
