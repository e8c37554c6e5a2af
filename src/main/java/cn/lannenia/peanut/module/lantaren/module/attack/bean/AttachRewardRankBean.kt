/*
 * Pairs the list of reward tiers with the user's own reward entry.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttachRewardRankBean(
    val rewards: ArrayList<AttachRewardBean>? = null,
    val self: AttachMineRewardBean? = null
)
