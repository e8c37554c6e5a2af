package cn.lannenia.peanut.bean.room

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 分享内容（房间分享、游戏邀请）：标题、描述、图标和链接
 */
@Parcelize
data class ShareBean(
    val share_title: String? = "",
    val share_desc: String? = "",
    val share_icon: String? = "",
    val share_link: String? = ""
) : Parcelable
