package cn.lannenia.peanut.bean.init

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 声纹：图标和缩略图标
 */
@Parcelize
data class Sound(
    var icon: String? = "",
    var thumb_icon: String? = "",
    // key, value (the name shown) and isSelected: read by SoundSelectDialog and SoundAdapter
    var key: String? = "",
    var value: String? = "",
    var isSelected: Boolean = false
) : Parcelable
