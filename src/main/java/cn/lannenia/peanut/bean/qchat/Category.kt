/*
 * Pairs a title with a nullable, mutable list of CategoryItem entries.
 */
package cn.lannenia.peanut.bean.qchat

data class Category(
    val items:MutableList<CategoryItem>?,
    val title:String
)
