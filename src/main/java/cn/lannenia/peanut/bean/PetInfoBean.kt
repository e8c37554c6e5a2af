/*
 * @Parcelize generates the Parcelable code; key and name default to empty strings, while images
 * and level must be passed.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetInfoBean(
    val images: ArrayList<String>?,
    val key: String? = "",
    val level: Int?,
    val name: String? = ""
) : Parcelable
