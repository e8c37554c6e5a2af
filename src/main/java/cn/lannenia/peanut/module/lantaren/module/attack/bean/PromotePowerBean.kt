/*
 * Three optional text fields, title, content and operator, each defaulting to empty.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.bean

import androidx.annotation.Keep

@Keep
class PromotePowerBean(
        val title: String? = "",
        val content: String? = "",
        val operator: String? = ""

)
