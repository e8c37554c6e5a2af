/*
 * Describes one entry with gifts, helpers and text fields; only helpers and vague can be
 * reassigned after construction.
 */
package cn.lannenia.peanut.bean

data class NewWishListInfoBean(
    val decorate: DecorateBean? = null,
    val gifts: ArrayList<WishGiftBean>?,
    val helper_count: Int?,
    var helpers: ArrayList<HelperBean>?,
    val one_key: OneKeyBean? = null,
    val status: String? = "",
    val title: String? = "",
    val desc: String? = "",
    val type:String?="",
    var vague:Boolean=false
)
