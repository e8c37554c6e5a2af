/*
 * Holds one nullable description text that defaults to an empty string.
 */
package cn.lannenia.peanut.module.lantaren.mode.blind.bean

import androidx.annotation.Keep

@Keep
class BlindCDNConfigBean(val blind_desc: String? = "")
