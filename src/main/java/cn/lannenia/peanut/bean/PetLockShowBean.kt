/*
 * Pairs a nullable list of PetBean entries with a nullable url.
 */
package cn.lannenia.peanut.bean

data class PetLockShowBean(
    val items: ArrayList<PetBean>?,
    val url: String?
)
