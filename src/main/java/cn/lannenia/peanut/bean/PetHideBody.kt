/*
 * Wraps one non-null Int hide value, the same type as PetBean's mutable hide.
 */
package cn.lannenia.peanut.bean

data class PetHideBody(
    val hide: Int
)
