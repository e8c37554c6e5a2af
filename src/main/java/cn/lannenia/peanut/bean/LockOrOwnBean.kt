/*
 * Holds nullable item fields, including a list of dress-up ids, and has no behaviour.
 */
package cn.lannenia.peanut.bean

data class LockOrOwnBean(
    val diamond: Long?,
    val dress_up_ids: List<Long>?,
    val gift_id: Long?,
    val image: String?,
    val level: Int?,
    val title: String?,
    val type: String?,
) {
}
