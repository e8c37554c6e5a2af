package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 彩色昵称：渐变色列表（十六进制色值）和动效类型
 */
@Parcelize
data class UserColorfulNickNameInfoBean(
    var colorful_list: MutableList<String>? = null,
    var type: String? = null
) : Parcelable, Serializable
