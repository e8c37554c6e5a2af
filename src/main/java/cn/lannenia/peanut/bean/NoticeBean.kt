package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 房间列表顶部通告（滚动播放 list 中的条目）
 */
@Parcelize
data class NoticeBean(
    val list: List<FlipBean>? = null
) : Parcelable
