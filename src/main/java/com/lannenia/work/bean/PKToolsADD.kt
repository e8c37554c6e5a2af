package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * PK 道具（飞卡 / 小广告）：c 贡献值，r 房间 id，n 昵称，a 头像，u 用户 id，p 加成百分比，ac 加成贡献值
 */
@Parcelize
data class PKToolsADD(
    var c: Long = 0,
    var r: Long = 0,
    var n: String? = null,
    var a: String? = null,
    var u: Long = 0,
    var p: Int = 0,
    var ac: Long = 0
) : Parcelable
