/*
 * Carries a gift id and count and a reward name and icon, each nullable.
 */
package cn.lannenia.peanut.module.newcomer.bean

import androidx.annotation.Keep

@Keep
class FlowRoomGuideBean(
    val gift_id: Long? = 0,
    val gift_num: Int? = 0,
    val reward_name: String? = "",
    val reward_icon: String? = "",
)
