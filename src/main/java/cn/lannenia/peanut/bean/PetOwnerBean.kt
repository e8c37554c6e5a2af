/*
 * Owner's avatar, nick_name and numeric uid, all nullable.
 */
package cn.lannenia.peanut.bean

data class PetOwnerBean(
    val avatar: String?,
    val nick_name: String?,
    val uid: Long?
)
