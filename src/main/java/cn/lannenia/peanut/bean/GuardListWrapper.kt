/*
 * Groups two nullable lists of GuardItemBean with a has_next flag. It is not Parcelable.
 */
package cn.lannenia.peanut.bean

data class GuardListWrapper(
    val front_rank_list: List<GuardItemBean>?,
    val rank_list: List<GuardItemBean>?,
    val has_next: Boolean
)
