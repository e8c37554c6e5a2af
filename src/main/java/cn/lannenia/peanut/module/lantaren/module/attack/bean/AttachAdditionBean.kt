/*
 * Nullable text and base_rgb strings, each defaulting to an empty string.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class AttachAdditionBean(
    val text: String? = "",
    val base_rgb: String? = ""
)
