/*
 * Carries one non-null pet key; data class equality compares only that key.
 */
package cn.lannenia.peanut.bean

data class PetChangeBody(
    val key: String
)
