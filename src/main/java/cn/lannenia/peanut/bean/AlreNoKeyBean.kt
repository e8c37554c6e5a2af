/*
 * Groups AlreNoInfoBean entries in items, tagged by seat, type and update_time. All of these are
 * nullable.
 */
package cn.lannenia.peanut.bean

import java.util.ArrayList

data class AlreNoKeyBean (
    val seat: String?,
    val type: String?,
    val update_time: Long?,
    val items: ArrayList<AlreNoInfoBean>?,
)
