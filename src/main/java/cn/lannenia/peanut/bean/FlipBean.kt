package cn.lannenia.peanut.bean

import android.os.Parcelable
import cn.lannenia.common.bean.HighLightBean
import kotlinx.parcelize.Parcelize

/**
 * 滚动通告的一条：文案和其中需要高亮的片段
 */
@Parcelize
data class FlipBean(
    val content: String? = "",
    val hl_texts: List<HighLightBean>? = null
) : Parcelable
