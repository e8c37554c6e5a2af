/*
 * Bundles nullable frame and corner strings into one Parcelable value.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the last two fields have defaults; the other six must be passed.
 */
@Parcelize
data class DressUpDetails(
    val frame_url: String?,
    val frame_long_url: String?,
    val left_down_corner_url: String?,
    val left_up_corner_url: String?,
    val right_down_corner_url: String?,
    val right_up_corner_url: String?,
    val bg_animation: String? = null,
    val base_rgb: String? = ""

) : Parcelable
