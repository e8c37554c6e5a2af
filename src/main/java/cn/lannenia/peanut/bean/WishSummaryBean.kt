/*
 * Carries one wish summary's progress, icon, title, type and completion value, each nullable with
 * a default.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code for every constructor property.
 */
@Parcelize
data class WishSummaryBean(
    val current_progress: Int? = 0,
    val icon: String? = "",
    val title: String? = "",
    val total_progress: Int? = 0,
    val type: String? = "",
    val complete: Int? = 0
) : Parcelable
