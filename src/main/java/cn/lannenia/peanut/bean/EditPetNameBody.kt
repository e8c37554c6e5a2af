/*
 * Wraps a single non-null name string as a data class value.
 */
package cn.lannenia.peanut.bean

data class EditPetNameBody(
    val name: String
)
