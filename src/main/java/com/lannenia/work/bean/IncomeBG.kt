package com.lannenia.work.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 收钻背景框：图片地址和尺寸
 */
@Parcelize
data class IncomeBG(
    var url: String? = "",
    var width: Int = 0,
    var height: Int = 0
) : Parcelable
