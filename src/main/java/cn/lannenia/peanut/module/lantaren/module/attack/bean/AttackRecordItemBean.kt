/*
 * One entry in an attack record; every field is non-null, so no field has a default value.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttackRecordItemBean(val uid: Long,
                           val nick_name: String,
                           val score: Long,
                           val points: Int,
                           val status: Int)
