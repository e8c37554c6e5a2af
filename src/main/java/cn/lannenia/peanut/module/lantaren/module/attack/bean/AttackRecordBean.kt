/*
 * One attack record: creation time, a status flag and an optional list of items.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttackRecordBean(val create_time: Long,
                       val status: Boolean,
                       val info: List<AttackRecordItemBean>?)
