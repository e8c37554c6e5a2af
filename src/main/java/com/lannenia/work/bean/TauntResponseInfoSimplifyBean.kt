package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * PK 中对方的留言：c 贡献值，t 次数，n 昵称，r 房间 id
 */
@Parcelize
data class TauntResponseInfoSimplifyBean(
    var c: Long = 0,
    var t: Int = 0,
    var n: String? = null,
    var r: Long? = null
) : Parcelable
