/*
 * Holds a count as a string, which is empty when omitted.
 */
package cn.lannenia.peanut.module.lantaren.module.player.supreme.bean

import androidx.annotation.Keep

@Keep
class SupremeWorshNumBean(val num: String? = "")
