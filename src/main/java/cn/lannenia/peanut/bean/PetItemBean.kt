/*
 * Item with icon, key, name and tag; isSelect is mutable and starts false.
 */
package cn.lannenia.peanut.bean

data class PetItemBean(
    val icon: String?,
    val key: String?,
    val name: String?,
    val tag: String?,
    var isSelect: Boolean = false
)
