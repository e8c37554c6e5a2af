/*
 * The current user's own reward items and order position.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttachMineRewardBean(
    val items: ArrayList<FightingRewardBean>? = null,
    val order: String? = ""//当前位置
)
