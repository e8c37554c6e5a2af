package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 语音房背景图
 */
@Parcelize
data class RoomBackgroundBean(
    val id: Long? = 0,
    val room_id: Long? = 0,
    var url: String? = "",
    var md5: String? = "",
    var of: Int? = 2,
    var static_url: String? = "",//静态图片
    var dynamic_url: String? = "",//动态图
    val expire_tip: String? = "",
    var selected: Int? = 0,
    var isSelect: Boolean? = false, //是否选中
    var choose: Boolean? = false
) : Parcelable
