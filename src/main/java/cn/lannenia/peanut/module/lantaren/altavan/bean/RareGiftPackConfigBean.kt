/*
 * Pairs a nullable list of behavior configs with a nullable end time.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep

@Keep
class RareGiftPackConfigBean(
    val configs: ArrayList<BehaviorBeanConfigBean>? = null,
    val current_end_time: Long? = 0L,
)
