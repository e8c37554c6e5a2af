/*
 * Pairs a name and a value with a drawable resource for display.
 */
package cn.lannenia.peanut.bean

import androidx.annotation.DrawableRes

data class UserIntroInfoBean(
    val name: String,
    val value: String,
    @DrawableRes
    val imageRes:Int
)
