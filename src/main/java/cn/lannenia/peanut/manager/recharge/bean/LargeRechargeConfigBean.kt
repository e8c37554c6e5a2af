/*
 * Holds five nullable values defaulting to zero or empty; @Keep preserves it through code
 * shrinking.
 */
package cn.lannenia.peanut.manager.recharge.bean

import androidx.annotation.Keep

@Keep
class LargeRechargeConfigBean(
    val start: Long? = 0,
    val end: Long? = 0,
    val interval: Long? = 0,
    val message: String? = "",
    val ban: Int? = 0
)
