/*
 * Pairs two mutable Long ids into a Parcelable value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PelbeTixItemBean(
    var back_pack_id: Long,
    var gift_id: Long
) : Parcelable
