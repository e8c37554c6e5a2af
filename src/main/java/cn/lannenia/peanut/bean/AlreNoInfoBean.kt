/*
 * Data holder for one entry's display fields. Every field is nullable, so readers must handle
 * absent values.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

/**
 * As a data class, equality and copy() cover every field, including list contents.
 */
data class AlreNoInfoBean(
    val index: Int?,                        // 位置
    val diamond: Long?,                     // 钻石数量
    val uid: Long?,
    val nick: String?,
    val avatar: String?,
    val sex: String?,
    val avatar_dress: String?,
    val love_name: String?,
    val contract_icon: String?,
    val contract_effects: String?,
    val type: String?,
    val colorful_list: ArrayList<String>?
)
