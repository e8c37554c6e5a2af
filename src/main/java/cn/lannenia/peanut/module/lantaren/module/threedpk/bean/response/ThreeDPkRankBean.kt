/*
 * Plain data holder for one rank entry, marked @Keep so R8 or ProGuard shrinking leaves its fields
 * intact.
 */
package cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response

import androidx.annotation.Keep

@Keep
class ThreeDPkRankBean(
    val uid: Long,
    val nick_name: String,
    val avatar: String,
    val score: Long,
    val seat_score: Long,
    val room_id: Long
)
