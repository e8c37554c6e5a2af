/*
 * Holds a nullable integer type and delay, each defaulting to zero.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep

@Keep
data class BehaviorBeanConfigBean(
    val type: Int? = 0,
    val delay: Int? = 0,
)
