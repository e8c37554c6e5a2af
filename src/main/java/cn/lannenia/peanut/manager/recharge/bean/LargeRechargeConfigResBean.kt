/*
 * Groups LargeRechargeConfigBean entries into day and week lists, either of which can be null.
 */
package cn.lannenia.peanut.manager.recharge.bean

import androidx.annotation.Keep

@Keep
class LargeRechargeConfigResBean(
    val day: ArrayList<LargeRechargeConfigBean>? = null,
    val week: ArrayList<LargeRechargeConfigBean>? = null
)
