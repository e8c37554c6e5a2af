/*
 * Parcelable holder of three required integer settings: time, close and random_close.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PKSettingBean(
    val time: Int,
    val close: Int,
    val random_close: Int
) : Parcelable
