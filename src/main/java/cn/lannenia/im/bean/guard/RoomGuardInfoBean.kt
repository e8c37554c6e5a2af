package cn.lannenia.im.bean.guard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 守护信息
 */
@Parcelize
data class RoomGuardInfoBean(
    val uid: Long,
    var gold_type: String?,//金卡类型
    val gold_type_url: String?,//金卡类型资源地址
    val gold_background_url: String?,//私信聊天窗底图URL
    var silver_type: String?,//银卡类型
    val silver_type_url: String?,//银卡类型资源地址
    val silver_background_url: String?//私信聊天窗底图URL
) : Parcelable
