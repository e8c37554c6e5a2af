/*
 * Groups a diamond count, a list of PetItemBean items and a status code, each possibly null.
 */
package cn.lannenia.peanut.bean

data class PetChangeInfoBean(
    val diamond: Long?,
    val items: List<PetItemBean>?,
    val status: Int?
)
