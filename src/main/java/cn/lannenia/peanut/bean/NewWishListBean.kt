/*
 * Holds a list of entries plus profile fields; most fields default to empty or zero.
 */
package cn.lannenia.peanut.bean

data class NewWishListBean(
    val avatar: String? = "",
    val head_dress: String? = "",
    val items: ArrayList<NewWishListInfoBean>?,
    val nick_name: String? = "",
        val sofa:Int?,
    val fuzzy:Int?,
    val uid: Long? = 0,
    val current_wish_type:String?="",
)
